/*
 * Connects the guest row's name, phone, delete button and spacer views to the fields of one row
 * holder, and clears them again. The constructor fills all four fields from the row's view, and
 * unbind clears the same four fields once.
 */
package com.caldemex.sthotel.activity.order.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldemex.sthotel.R;

public class OrderCreateActivity$GuestItemViewAdapter$GuestItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is set to null by unbind, which makes a second unbind fail.
   */
  private OrderCreateActivity.GuestItemViewAdapter.GuestItemViewHolder target;

  @UiThread
  public OrderCreateActivity$GuestItemViewAdapter$GuestItemViewHolder_ViewBinding(OrderCreateActivity.GuestItemViewAdapter.GuestItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row's view or the view has the wrong type.
    // The quoted field name goes into that error message.
    target.tvGuestName = Utils.findRequiredViewAsType(source, R.id.tv_guest_name, "field 'tvGuestName'", TextView.class);
    target.tvGuestPhone = Utils.findRequiredViewAsType(source, R.id.tv_guest_phone, "field 'tvGuestPhone'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", Button.class);
    // vPlace is declared as a plain View, so it is looked up without a type cast.
    target.vPlace = Utils.findRequiredView(source, R.id.v_place, "field 'vPlace'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCreateActivity.GuestItemViewAdapter.GuestItemViewHolder target = this.target;
    // A second call to unbind hits this check and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGuestName = null;
    target.tvGuestPhone = null;
    target.btnDelete = null;
    target.vPlace = null;
  }
}
