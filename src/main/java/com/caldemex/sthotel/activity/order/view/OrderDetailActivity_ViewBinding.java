/*
 * Connects OrderDetailActivity's view fields to the views with matching ids in its layout, and
 * disconnects them again. The constructor looks up every id under one root view and writes the
 * result straight into the activity's package-visible fields. unbind() then sets those same fields
 * back to null, so the activity must not use them after that call. Each lookup is required, so the
 * layout must contain every id, both the normal-order views and the ones with the Cancel suffix,
 * or construction fails.
 */
package com.caldemex.sthotel.activity.order.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.caldemex.sthotel.R;
import com.caldemex.sthotel.views.ObservableScrollView.ObservableScrollView;

/**
 * Holds the only link from the binding to the activity; unbind() clears it, so one instance binds
 * and unbinds exactly once.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null afterwards, which is how a repeated unbind()
   * is detected.
   */
  private OrderDetailActivity target;

  /**
   * Searches the whole activity window through its decor view, so the activity's content view must
   * already be set when this is called, or every required lookup fails.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root so a caller can bind against any view tree; each id below is searched
   * only inside source.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    // Stored before the lookups so unbind() can later reach the same activity instance.
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the quoted field if the id is absent
    // under source or the view is not of the given class, so a layout change that drops or retypes
    // a view breaks at bind time rather than later.
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    target.ibShare = Utils.findRequiredViewAsType(source, R.id.ib_share, "field 'ibShare'", ImageButton.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvOrderTip = Utils.findRequiredViewAsType(source, R.id.tv_order_tip, "field 'tvOrderTip'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvHotelName = Utils.findRequiredViewAsType(source, R.id.tv_hotel_name, "field 'tvHotelName'", TextView.class);
    target.tvHotelInfo = Utils.findRequiredViewAsType(source, R.id.tv_hotel_info, "field 'tvHotelInfo'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvTimeTotal = Utils.findRequiredViewAsType(source, R.id.tv_time_total, "field 'tvTimeTotal'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_user_address, "field 'tvUserAddress'", TextView.class);
    target.tvCheckInName = Utils.findRequiredViewAsType(source, R.id.tv_check_in_name, "field 'tvCheckInName'", TextView.class);
    target.tvCheckInPhone = Utils.findRequiredViewAsType(source, R.id.tv_check_in_phone, "field 'tvCheckInPhone'", TextView.class);
    target.tvReservationsName = Utils.findRequiredViewAsType(source, R.id.tv_reservations_name, "field 'tvReservationsName'", TextView.class);
    target.tvReservationsPhone = Utils.findRequiredViewAsType(source, R.id.tv_reservations_phone, "field 'tvReservationsPhone'", TextView.class);
    // The charge and bill sections are bound as LinearLayouts, so their ids must stay on
    // LinearLayout views (or subclasses) in the layout.
    target.llChargeInfo = Utils.findRequiredViewAsType(source, R.id.ll_charge_info, "field 'llChargeInfo'", LinearLayout.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.llBillInfo = Utils.findRequiredViewAsType(source, R.id.ll_bill_info, "field 'llBillInfo'", LinearLayout.class);
    // Cancel, pay, open-lock and check-out controls are all bound together regardless of order
    // state, so each must exist in the layout even if the activity hides it.
    target.btCancelOrder = Utils.findRequiredViewAsType(source, R.id.bt_cancel_order, "field 'btCancelOrder'", Button.class);
    target.flGoPay = Utils.findRequiredViewAsType(source, R.id.fl_go_pay, "field 'flGoPay'", FrameLayout.class);
    target.llWaitPay = Utils.findRequiredViewAsType(source, R.id.ll_wait_pay, "field 'llWaitPay'", LinearLayout.class);
    target.btOpenLock = Utils.findRequiredViewAsType(source, R.id.bt_open_lock, "field 'btOpenLock'", Button.class);
    target.btCheckOut = Utils.findRequiredViewAsType(source, R.id.bt_check_out, "field 'btCheckOut'", Button.class);
    target.llHouseing = Utils.findRequiredViewAsType(source, R.id.ll_houseing, "field 'llHouseing'", LinearLayout.class);
    target.tvWaitHouse = Utils.findRequiredViewAsType(source, R.id.tv_wait_house, "field 'tvWaitHouse'", TextView.class);
    target.flWaitHouse = Utils.findRequiredViewAsType(source, R.id.fl_wait_house, "field 'flWaitHouse'", FrameLayout.class);
    target.flMapPlaceholder = Utils.findRequiredViewAsType(source, R.id.fl_map_placeholder, "field 'flMapPlaceholder'", FrameLayout.class);
    // The fields ending in Cancel form a second set of views in the same layout; because their
    // lookups are required too, both sets must be present at once.
    target.ibBackCancel = Utils.findRequiredViewAsType(source, R.id.ib_back_cancel, "field 'ibBackCancel'", ImageButton.class);
    target.tvOrderNumCancel = Utils.findRequiredViewAsType(source, R.id.tv_order_num_cancel, "field 'tvOrderNumCancel'", TextView.class);
    // Bound as the library's RoundedImageView, so that id must stay on that view type.
    target.rivLogoCancel = Utils.findRequiredViewAsType(source, R.id.riv_logo_cancel, "field 'rivLogoCancel'", RoundedImageView.class);
    target.tvRoomNameCancel = Utils.findRequiredViewAsType(source, R.id.tv_room_name_cancel, "field 'tvRoomNameCancel'", TextView.class);
    target.tvRoomStartDateCancel = Utils.findRequiredViewAsType(source, R.id.tv_room_start_date_cancel, "field 'tvRoomStartDateCancel'", TextView.class);
    target.tvDateTimeCancel = Utils.findRequiredViewAsType(source, R.id.tv_date_time_cancel, "field 'tvDateTimeCancel'", TextView.class);
    target.tvRoomEndDateCancel = Utils.findRequiredViewAsType(source, R.id.tv_room_end_date_cancel, "field 'tvRoomEndDateCancel'", TextView.class);
    target.tvPeopleNumberCancel = Utils.findRequiredViewAsType(source, R.id.tv_people_number_cancel, "field 'tvPeopleNumberCancel'", TextView.class);
    target.tvHouseNumberCancel = Utils.findRequiredViewAsType(source, R.id.tv_house_number_cancel, "field 'tvHouseNumberCancel'", TextView.class);
    target.tvRoomPriceCancel = Utils.findRequiredViewAsType(source, R.id.tv_room_price_cancel, "field 'tvRoomPriceCancel'", TextView.class);
    target.flReBuyCancel = Utils.findRequiredViewAsType(source, R.id.fl_re_buy_cancel, "field 'flReBuyCancel'", FrameLayout.class);
    target.tvCallServerCancel = Utils.findRequiredViewAsType(source, R.id.tv_call_server_cancel, "field 'tvCallServerCancel'", TextView.class);
    target.flCancelOrder = Utils.findRequiredViewAsType(source, R.id.fl_cancel_order, "field 'flCancelOrder'", FrameLayout.class);
    target.rlNormalOrder = Utils.findRequiredViewAsType(source, R.id.rl_normal_order, "field 'rlNormalOrder'", RelativeLayout.class);
    target.ibBack02 = Utils.findRequiredViewAsType(source, R.id.ib_back_02, "field 'ibBack02'", ImageButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ibShare2 = Utils.findRequiredViewAsType(source, R.id.ib_share_2, "field 'ibShare2'", ImageButton.class);
    target.flNav = Utils.findRequiredViewAsType(source, R.id.fl_nav, "field 'flNav'", FrameLayout.class);
    // vSearch is looked up without a type check and stays a plain View.
    target.vSearch = Utils.findRequiredView(source, R.id.v_search, "field 'vSearch'");
    target.llScNav = Utils.findRequiredViewAsType(source, R.id.ll_sc_nav, "field 'llScNav'", LinearLayout.class);
    // Bound as the app's ObservableScrollView; a plain ScrollView under this id would fail the
    // type check.
    target.scContainer = Utils.findRequiredViewAsType(source, R.id.sc_container, "field 'scContainer'", ObservableScrollView.class);
    target.flTopView = Utils.findRequiredViewAsType(source, R.id.fl_top_view, "field 'flTopView'", FrameLayout.class);
    target.flOrderStatus = Utils.findRequiredViewAsType(source, R.id.fl_order_status, "field 'flOrderStatus'", FrameLayout.class);
  }

  /**
   * The annotation means an overriding unbind() must call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the field be cleared first while the views are still reachable for
    // nulling.
    OrderDetailActivity target = this.target;
    // Guards against a second call: once target is null, unbinding again throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer references the activity even while the
    // nulling below runs.
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity stops holding the views;
    // any code reading these fields afterwards gets null.
    target.ibBack = null;
    target.ibShare = null;
    target.tvOrderStatus = null;
    target.tvOrderTip = null;
    target.tvOrderNum = null;
    target.tvOrderTime = null;
    target.tvHotelName = null;
    target.tvHotelInfo = null;
    target.tvStartTime = null;
    target.tvTimeTotal = null;
    target.tvEndTime = null;
    target.tvUserAddress = null;
    target.tvCheckInName = null;
    target.tvCheckInPhone = null;
    target.tvReservationsName = null;
    target.tvReservationsPhone = null;
    target.llChargeInfo = null;
    target.tvTotalPrice = null;
    target.llBillInfo = null;
    target.btCancelOrder = null;
    target.flGoPay = null;
    target.llWaitPay = null;
    target.btOpenLock = null;
    target.btCheckOut = null;
    target.llHouseing = null;
    target.tvWaitHouse = null;
    target.flWaitHouse = null;
    target.flMapPlaceholder = null;
    target.ibBackCancel = null;
    target.tvOrderNumCancel = null;
    target.rivLogoCancel = null;
    target.tvRoomNameCancel = null;
    target.tvRoomStartDateCancel = null;
    target.tvDateTimeCancel = null;
    target.tvRoomEndDateCancel = null;
    target.tvPeopleNumberCancel = null;
    target.tvHouseNumberCancel = null;
    target.tvRoomPriceCancel = null;
    target.flReBuyCancel = null;
    target.tvCallServerCancel = null;
    target.flCancelOrder = null;
    target.rlNormalOrder = null;
    target.ibBack02 = null;
    target.tvTitle = null;
    target.ibShare2 = null;
    target.flNav = null;
    target.vSearch = null;
    target.llScNav = null;
    target.scContainer = null;
    target.flTopView = null;
    target.flOrderStatus = null;
  }
}
