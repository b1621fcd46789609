/*
 * Connects OrderCreateActivity's annotated view fields to the views in its layout, and clears them
 * again. Each field is looked up by id in a root view and cast to its declared type. unbind later
 * sets the same fields back to null, and can be called only once per binding.
 */
package com.caldemex.sthotel.activity.order.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.caldemex.sthotel.R;
import com.caldemex.sthotel.views.ObservableScrollView.ObservableScrollView;

public class OrderCreateActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled. Set to null by unbind as a one-time guard.
   */
  private OrderCreateActivity target;

  @UiThread
  public OrderCreateActivity_ViewBinding(OrderCreateActivity target) {
    // Without a source view, the window's decor view is the root for all lookups, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderCreateActivity_ViewBinding(OrderCreateActivity target, View source) {
    // The target is kept so that unbind can clear the same fields later.
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type. The quoted
    // field name is used in the error message, so one missing view stops the whole binding.
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    target.rivLogo = Utils.findRequiredViewAsType(source, R.id.riv_logo, "field 'rivLogo'", RoundedImageView.class);
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
    target.tvRoomNumber = Utils.findRequiredViewAsType(source, R.id.tv_room_number, "field 'tvRoomNumber'", TextView.class);
    target.tvRoomStartDate = Utils.findRequiredViewAsType(source, R.id.tv_room_start_date, "field 'tvRoomStartDate'", TextView.class);
    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tv_date_time, "field 'tvDateTime'", TextView.class);
    target.tvRoomEndDate = Utils.findRequiredViewAsType(source, R.id.tv_room_end_date, "field 'tvRoomEndDate'", TextView.class);
    target.tvPeopleNumber = Utils.findRequiredViewAsType(source, R.id.tv_people_number, "field 'tvPeopleNumber'", TextView.class);
    target.tvHouseNumber = Utils.findRequiredViewAsType(source, R.id.tv_house_number, "field 'tvHouseNumber'", TextView.class);
    target.tvRoomPrice = Utils.findRequiredViewAsType(source, R.id.tv_room_price, "field 'tvRoomPrice'", TextView.class);
    target.tvSeverNumber = Utils.findRequiredViewAsType(source, R.id.tv_sever_number, "field 'tvSeverNumber'", TextView.class);
    target.flCall = Utils.findRequiredViewAsType(source, R.id.fl_call, "field 'flCall'", FrameLayout.class);
    target.tvRoomAddress = Utils.findRequiredViewAsType(source, R.id.tv_room_address, "field 'tvRoomAddress'", TextView.class);
    target.tvGetLocation = Utils.findRequiredViewAsType(source, R.id.tv_get_location, "field 'tvGetLocation'", TextView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
    target.tvCustomerPhone = Utils.findRequiredViewAsType(source, R.id.tv_customer_phone, "field 'tvCustomerPhone'", TextView.class);
    target.tvAddGuest = Utils.findRequiredViewAsType(source, R.id.tv_add_guest, "field 'tvAddGuest'", TextView.class);
    target.rcyGuest = Utils.findRequiredViewAsType(source, R.id.rcy_guest, "field 'rcyGuest'", RecyclerView.class);
    target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
    target.flGoPay = Utils.findRequiredViewAsType(source, R.id.fl_go_pay, "field 'flGoPay'", FrameLayout.class);
    // The scroll container must be the custom ObservableScrollView, because the activity sets its
    // scroll listener.
    target.scContainer = Utils.findRequiredViewAsType(source, R.id.sc_container, "field 'scContainer'", ObservableScrollView.class);
    target.ibBack02 = Utils.findRequiredViewAsType(source, R.id.ib_back_02, "field 'ibBack02'", ImageButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.flNav = Utils.findRequiredViewAsType(source, R.id.fl_nav, "field 'flNav'", FrameLayout.class);
    // vSearch is kept as a plain View, so no type check is done. The activity uses only its
    // background.
    target.vSearch = Utils.findRequiredView(source, R.id.v_search, "field 'vSearch'");
    target.llScNav = Utils.findRequiredViewAsType(source, R.id.ll_sc_nav, "field 'llScNav'", LinearLayout.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first so the field can be cleared before the views are released.
    OrderCreateActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is cleared, so the activity no longer holds references to
    // its views.
    target.ibBack = null;
    target.rivLogo = null;
    target.tvRoomName = null;
    target.tvRoomNumber = null;
    target.tvRoomStartDate = null;
    target.tvDateTime = null;
    target.tvRoomEndDate = null;
    target.tvPeopleNumber = null;
    target.tvHouseNumber = null;
    target.tvRoomPrice = null;
    target.tvSeverNumber = null;
    target.flCall = null;
    target.tvRoomAddress = null;
    target.tvGetLocation = null;
    target.tvCustomerName = null;
    target.tvCustomerPhone = null;
    target.tvAddGuest = null;
    target.rcyGuest = null;
    target.tvDeposit = null;
    target.tvPrice = null;
    target.tvPayPrice = null;
    target.flGoPay = null;
    target.scContainer = null;
    target.ibBack02 = null;
    target.tvTitle = null;
    target.flNav = null;
    target.vSearch = null;
    target.llScNav = null;
    target.tvTopTitle = null;
  }
}
