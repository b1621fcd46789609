/*
 * Binds the recharge screen of a RechargeActivity: the navigation bar, a submit Button, the
 * balance text, a GridView of amounts and three payment rows. Every view is resolved by ID and
 * cast when the binding is built. unbind releases all thirteen fields together and can run only
 * once.
 */
package com.caldemex.sthotel.activity.mine.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldemex.sthotel.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // The decor view of the window becomes the search root. As a result, these IDs must all live
    // in the activity's own content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target, View source) {
    this.target = target;

    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.flNav = Utils.findRequiredViewAsType(source, R.id.fl_nav, "field 'flNav'", FrameLayout.class);
    // The field is named btRegister and bound to bt_register, even on this recharge screen. The ID
    // in the layout must match that name exactly.
    target.btRegister = Utils.findRequiredViewAsType(source, R.id.bt_register, "field 'btRegister'", Button.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // The wx, ali and bank options each bind an ImageButton and its FrameLayout row under matching
    // ID suffixes. Adding a fourth option means adding a new pair of fields here.
    target.ibWx = Utils.findRequiredViewAsType(source, R.id.ib_wx, "field 'ibWx'", ImageButton.class);
    target.flWx = Utils.findRequiredViewAsType(source, R.id.fl_wx, "field 'flWx'", FrameLayout.class);
    target.ibAli = Utils.findRequiredViewAsType(source, R.id.ib_ali, "field 'ibAli'", ImageButton.class);
    target.flAli = Utils.findRequiredViewAsType(source, R.id.fl_ali, "field 'flAli'", FrameLayout.class);
    target.ibBank = Utils.findRequiredViewAsType(source, R.id.ib_bank, "field 'ibBank'", ImageButton.class);
    target.flBank = Utils.findRequiredViewAsType(source, R.id.fl_bank, "field 'flBank'", FrameLayout.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    // gv_prices must be a GridView. A RecyclerView or other list in the layout would fail the cast
    // at bind time.
    target.gvPrices = Utils.findRequiredViewAsType(source, R.id.gv_prices, "field 'gvPrices'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    // The binding is single-use: after the first unbind the target is null, so any further call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibBack = null;
    target.tvTitle = null;
    target.flNav = null;
    target.btRegister = null;
    target.tvRight = null;
    target.ibWx = null;
    target.flWx = null;
    target.ibAli = null;
    target.flAli = null;
    target.ibBank = null;
    target.flBank = null;
    target.tvBalance = null;
    target.gvPrices = null;
  }
}
