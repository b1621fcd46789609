/*
 * Connects RoomDetailActivity's view fields to the views in its layout and later clears them
 * again. The constructor looks up each id under a root view and stores the match in the field of
 * the same name on the activity. unbind reverses this by setting the same fields back to null.
 * Binding must happen after the activity's content view is set, because each lookup is required,
 * and a missing id or a wrong view type stops binding with an error naming the field. unbind may
 * be called only once per binding.
 */
package com.caldemex.sthotel.activity.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldemex.sthotel.R;
import com.caldemex.sthotel.views.MyGridView;
import com.caldemex.sthotel.views.ObservableScrollView.ObservableScrollView;

public class RoomDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind and is null afterwards, which is also how a repeated unbind is
   * detected.
   */
  private RoomDetailActivity target;

  @UiThread
  public RoomDetailActivity_ViewBinding(RoomDetailActivity target) {
    // With no explicit root, the activity's window decor view is searched, so the lookups cover
    // the whole window's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomDetailActivity_ViewBinding(RoomDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is not of the given class, and
    // the quoted field description is used in that error message.
    target.rcyImages = Utils.findRequiredViewAsType(source, R.id.rcy_images, "field 'rcyImages'", RecyclerView.class);
    target.llScanDescMore = Utils.findRequiredViewAsType(source, R.id.ll_scan_desc_more, "field 'llScanDescMore'", LinearLayout.class);
    // MyGridView is a project view class, so the layout must declare gl_amens with that class, not
    // a plain grid.
    target.glAmens = Utils.findRequiredViewAsType(source, R.id.gl_amens, "field 'glAmens'", MyGridView.class);
    target.tvAmensNumber = Utils.findRequiredViewAsType(source, R.id.tv_amens_number, "field 'tvAmensNumber'", TextView.class);
    target.llScanAnmensMore = Utils.findRequiredViewAsType(source, R.id.ll_scan_anmens_more, "field 'llScanAnmensMore'", LinearLayout.class);
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
    target.tvRoomPrice = Utils.findRequiredViewAsType(source, R.id.tv_room_price, "field 'tvRoomPrice'", TextView.class);
    // The left, center and right blocks each bind a title, a description and a container
    // separately, so the layout must provide all nine ids.
    target.tvRoomLeftTitle = Utils.findRequiredViewAsType(source, R.id.tv_room_left_title, "field 'tvRoomLeftTitle'", TextView.class);
    target.tvRoomLeftDesc = Utils.findRequiredViewAsType(source, R.id.tv_room_left_desc, "field 'tvRoomLeftDesc'", TextView.class);
    target.llRoomLeftInfo = Utils.findRequiredViewAsType(source, R.id.ll_room_left_info, "field 'llRoomLeftInfo'", LinearLayout.class);
    target.tvRoomCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_room_center_title, "field 'tvRoomCenterTitle'", TextView.class);
    target.tvRoomCenterDesc = Utils.findRequiredViewAsType(source, R.id.tv_room_center_desc, "field 'tvRoomCenterDesc'", TextView.class);
    target.llRoomCenterInfo = Utils.findRequiredViewAsType(source, R.id.ll_room_center_info, "field 'llRoomCenterInfo'", LinearLayout.class);
    target.tvRoomRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_room_right_title, "field 'tvRoomRightTitle'", TextView.class);
    target.tvRoomRightDesc = Utils.findRequiredViewAsType(source, R.id.tv_room_right_desc, "field 'tvRoomRightDesc'", TextView.class);
    target.llRoomRightInfo = Utils.findRequiredViewAsType(source, R.id.ll_room_right_info, "field 'llRoomRightInfo'", LinearLayout.class);
    target.tvRoomDesc = Utils.findRequiredViewAsType(source, R.id.tv_room_desc, "field 'tvRoomDesc'", TextView.class);
    target.llScanCheckOutMore = Utils.findRequiredViewAsType(source, R.id.ll_scan_check_out_more, "field 'llScanCheckOutMore'", LinearLayout.class);
    target.rcyHistory = Utils.findRequiredViewAsType(source, R.id.rcy_history, "field 'rcyHistory'", RecyclerView.class);
    target.llScanHouseMore = Utils.findRequiredViewAsType(source, R.id.ll_scan_house_more, "field 'llScanHouseMore'", LinearLayout.class);
    // Left and right pairs of time and house texts are bound as separate TextViews, four lookups
    // in all.
    target.tvLeftNotiTime = Utils.findRequiredViewAsType(source, R.id.tv_left_noti_time, "field 'tvLeftNotiTime'", TextView.class);
    target.tvRightNotiTime = Utils.findRequiredViewAsType(source, R.id.tv_right_noti_time, "field 'tvRightNotiTime'", TextView.class);
    target.tvLeftNotiHouse = Utils.findRequiredViewAsType(source, R.id.tv_left_noti_house, "field 'tvLeftNotiHouse'", TextView.class);
    target.tvRightNotiHouse = Utils.findRequiredViewAsType(source, R.id.tv_right_noti_house, "field 'tvRightNotiHouse'", TextView.class);
    target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
    target.flBackCalendar = Utils.findRequiredViewAsType(source, R.id.fl_back_calendar, "field 'flBackCalendar'", FrameLayout.class);
    target.tvCurrentDate = Utils.findRequiredViewAsType(source, R.id.tv_current_date, "field 'tvCurrentDate'", TextView.class);
    target.flForwardCalendar = Utils.findRequiredViewAsType(source, R.id.fl_forward_calendar, "field 'flForwardCalendar'", FrameLayout.class);
    // The calendar pager must be a support-library ViewPager, because the cast is checked against
    // that class.
    target.vpCalendar = Utils.findRequiredViewAsType(source, R.id.vp_calendar, "field 'vpCalendar'", ViewPager.class);
    target.flMapPlaceholder = Utils.findRequiredViewAsType(source, R.id.fl_map_placeholder, "field 'flMapPlaceholder'", FrameLayout.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
    target.tvLocationName = Utils.findRequiredViewAsType(source, R.id.tv_location_name, "field 'tvLocationName'", TextView.class);
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    target.ibFav = Utils.findRequiredViewAsType(source, R.id.ib_fav, "field 'ibFav'", ImageButton.class);
    target.ibShare = Utils.findRequiredViewAsType(source, R.id.ib_share, "field 'ibShare'", ImageButton.class);
    target.flNav = Utils.findRequiredViewAsType(source, R.id.fl_nav, "field 'flNav'", FrameLayout.class);
    // The scroll container must be the project's ObservableScrollView; a plain ScrollView fails
    // the type check.
    target.scContainer = Utils.findRequiredViewAsType(source, R.id.sc_container, "field 'scContainer'", ObservableScrollView.class);
    // vSearch is looked up with findRequiredView and no class, so any view type is accepted for
    // v_search.
    target.vSearch = Utils.findRequiredView(source, R.id.v_search, "field 'vSearch'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this version, so the fields
   * below still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first, so the field can be cleared before the views are released.
    RoomDetailActivity target = this.target;
    // A second unbind throws instead of doing nothing, because target was set to null by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means even a partial failure below leaves this binding marked as
    // unbound.
    this.target = null;

    // Setting each field to null drops the activity's references to its views once it is unbound.
    target.rcyImages = null;
    target.llScanDescMore = null;
    target.glAmens = null;
    target.tvAmensNumber = null;
    target.llScanAnmensMore = null;
    target.tvRoomName = null;
    target.tvRoomPrice = null;
    target.tvRoomLeftTitle = null;
    target.tvRoomLeftDesc = null;
    target.llRoomLeftInfo = null;
    target.tvRoomCenterTitle = null;
    target.tvRoomCenterDesc = null;
    target.llRoomCenterInfo = null;
    target.tvRoomRightTitle = null;
    target.tvRoomRightDesc = null;
    target.llRoomRightInfo = null;
    target.tvRoomDesc = null;
    target.llScanCheckOutMore = null;
    target.rcyHistory = null;
    target.llScanHouseMore = null;
    target.tvLeftNotiTime = null;
    target.tvRightNotiTime = null;
    target.tvLeftNotiHouse = null;
    target.tvRightNotiHouse = null;
    target.tvDeposit = null;
    target.flBackCalendar = null;
    target.tvCurrentDate = null;
    target.flForwardCalendar = null;
    target.vpCalendar = null;
    target.flMapPlaceholder = null;
    target.tvPayPrice = null;
    target.tvLocationName = null;
    target.ibBack = null;
    target.ibFav = null;
    target.ibShare = null;
    target.flNav = null;
    target.scContainer = null;
    target.vSearch = null;
    target.tvTitle = null;
  }
}
