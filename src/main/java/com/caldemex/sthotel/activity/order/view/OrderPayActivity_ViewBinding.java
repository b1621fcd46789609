/*
 * Binds the views of OrderPayActivity by hand in the ButterKnife style. The constructor looks up
 * each view id in a source view and stores it in the activity's package-private fields, and unbind
 * clears those fields again.
 */
package com.caldemex.sthotel.activity.order.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.caldemex.sthotel.R;

public class OrderPayActivity_ViewBinding implements Unbinder {
  private OrderPayActivity target;

  @UiThread
  public OrderPayActivity_ViewBinding(OrderPayActivity target) {
    // Uses the window's decor view as the source, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPayActivity_ViewBinding(OrderPayActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has the wrong type; the
    // quoted field name is used in that error.
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    target.rivLogo = Utils.findRequiredViewAsType(source, R.id.riv_logo, "field 'rivLogo'", RoundedImageView.class);
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
    target.tvRoomStartDate = Utils.findRequiredViewAsType(source, R.id.tv_room_start_date, "field 'tvRoomStartDate'", TextView.class);
    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tv_date_time, "field 'tvDateTime'", TextView.class);
    target.tvRoomEndDate = Utils.findRequiredViewAsType(source, R.id.tv_room_end_date, "field 'tvRoomEndDate'", TextView.class);
    target.ibWx = Utils.findRequiredViewAsType(source, R.id.ib_wx, "field 'ibWx'", ImageButton.class);
    target.flWx = Utils.findRequiredViewAsType(source, R.id.fl_wx, "field 'flWx'", FrameLayout.class);
    target.ibAli = Utils.findRequiredViewAsType(source, R.id.ib_ali, "field 'ibAli'", ImageButton.class);
    target.flAli = Utils.findRequiredViewAsType(source, R.id.fl_ali, "field 'flAli'", FrameLayout.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
    target.flGoPay = Utils.findRequiredViewAsType(source, R.id.fl_go_pay, "field 'flGoPay'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPayActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call before the fields are
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibBack = null;
    target.rivLogo = null;
    target.tvRoomName = null;
    target.tvRoomStartDate = null;
    target.tvDateTime = null;
    target.tvRoomEndDate = null;
    target.ibWx = null;
    target.flWx = null;
    target.ibAli = null;
    target.flAli = null;
    target.tvPayPrice = null;
    target.flGoPay = null;
  }
}
