/*
 * Binds the views of the "mine" page into a MineFragment: a SmartRefreshLayout around a
 * ScrollView, a rounded avatar, the user name and a set of entry rows. Unlike the activity
 * bindings, it has only the constructor that takes an explicit root view, because a fragment has
 * no window of its own to search. unbind nulls the same seventeen fields so the fragment does not
 * keep its view tree alive once that tree is gone.
 */
package com.caldemex.sthotel.activity.mine.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.caldemex.sthotel.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * The source must be the fragment's own inflated view. Lookups are scoped to it, so IDs
   * elsewhere in the hosting activity are not reachable.
   */
  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // refreshLayout and scContainer are separate fields, so the fragment can drive the
    // pull-to-refresh wrapper apart from the scrolling content inside it.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.scContainer = Utils.findRequiredViewAsType(source, R.id.sc_container, "field 'scContainer'", ScrollView.class);
    // The avatar comes from the third-party RoundedImageView library, so the layout must declare
    // that exact class for the type check to pass.
    target.rivIcon = Utils.findRequiredViewAsType(source, R.id.riv_icon, "field 'rivIcon'", RoundedImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.flBecomeLandlord = Utils.findRequiredViewAsType(source, R.id.fl_become_landlord, "field 'flBecomeLandlord'", FrameLayout.class);
    // Every entry row from ll_point to ll_call_server is typed as LinearLayout. Changing one row's
    // container in XML requires changing its field and this cast together.
    target.llPoint = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'llPoint'", LinearLayout.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    target.llCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    target.llAccount = Utils.findRequiredViewAsType(source, R.id.ll_account, "field 'llAccount'", LinearLayout.class);
    target.llMyCollection = Utils.findRequiredViewAsType(source, R.id.ll_my_collection, "field 'llMyCollection'", LinearLayout.class);
    target.llMyBankCard = Utils.findRequiredViewAsType(source, R.id.ll_my_bank_card, "field 'llMyBankCard'", LinearLayout.class);
    target.llPeopleCustomer = Utils.findRequiredViewAsType(source, R.id.ll_people_customer, "field 'llPeopleCustomer'", LinearLayout.class);
    target.llAuthentication = Utils.findRequiredViewAsType(source, R.id.ll_authentication, "field 'llAuthentication'", LinearLayout.class);
    target.llCallServer = Utils.findRequiredViewAsType(source, R.id.ll_call_server, "field 'llCallServer'", LinearLayout.class);
    // This lookup returns a plain View without a type check, so whatever widget carries ib_back is
    // accepted, as long as the ID exists.
    target.ibBack = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack'");
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.rlUserDetail = Utils.findRequiredViewAsType(source, R.id.rl_user_detail, "field 'rlUserDetail'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Because the target is cleared before any field, a second unbind throws rather than touching
    // the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.scContainer = null;
    target.rivIcon = null;
    target.tvUserName = null;
    target.flBecomeLandlord = null;
    target.llPoint = null;
    target.llPrice = null;
    target.llCoupon = null;
    target.llAccount = null;
    target.llMyCollection = null;
    target.llMyBankCard = null;
    target.llPeopleCustomer = null;
    target.llAuthentication = null;
    target.llCallServer = null;
    target.ibBack = null;
    target.ivSetting = null;
    target.rlUserDetail = null;
  }
}
