/*
 * Binds the coupon fragment's RecyclerView from a given root view and clears it again on unbind;
 * the constructor fails if the rcy_coupon view is missing or has the wrong type.
 */
package com.caldemex.sthotel.activity.mine.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldemex.sthotel.R;

public class CouponItemFragment_ViewBinding implements Unbinder {
  private CouponItemFragment target;

  @UiThread
  public CouponItemFragment_ViewBinding(CouponItemFragment target, View source) {
    this.target = target;

    target.rcyCoupon = Utils.findRequiredViewAsType(source, R.id.rcy_coupon, "field 'rcyCoupon'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponItemFragment target = this.target;
    // unbind may run only once: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyCoupon = null;
  }
}
