/*
 * Binds the guest list view by id into the activity and clears it on unbind. The one-argument
 * constructor looks in the window decor view, and a missing or mistyped view throws with the field
 * name.
 */
package com.caldemex.sthotel.activity.order.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldemex.sthotel.R;

public class OrderAddGuestActivity_ViewBinding implements Unbinder {
  private OrderAddGuestActivity target;

  @UiThread
  public OrderAddGuestActivity_ViewBinding(OrderAddGuestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderAddGuestActivity_ViewBinding(OrderAddGuestActivity target, View source) {
    this.target = target;

    target.lvGuest = Utils.findRequiredViewAsType(source, R.id.lv_guest, "field 'lvGuest'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAddGuestActivity target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvGuest = null;
  }
}
