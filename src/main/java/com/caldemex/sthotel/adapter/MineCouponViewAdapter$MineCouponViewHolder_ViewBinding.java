/*
 * Binder for a coupon row that assigns the price, description and intro text views and the left
 * frame to the holder, then clears them on unbind. A missing id or a mismatched view type fails
 * when the holder is built, not when a field is first read.
 */
package com.caldemex.sthotel.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldemex.sthotel.R;

public class MineCouponViewAdapter$MineCouponViewHolder_ViewBinding implements Unbinder {
  private MineCouponViewAdapter.MineCouponViewHolder target;

  @UiThread
  public MineCouponViewAdapter$MineCouponViewHolder_ViewBinding(
      MineCouponViewAdapter.MineCouponViewHolder target, View source) {
    this.target = target;

    target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tvCouponPrice'", TextView.class);
    target.tvCouponDesc = Utils.findRequiredViewAsType(source, R.id.tv_coupon_desc, "field 'tvCouponDesc'", TextView.class);
    target.tvCouponIntro = Utils.findRequiredViewAsType(source, R.id.tv_coupon_intro, "field 'tvCouponIntro'", TextView.class);
    target.flLeft = Utils.findRequiredViewAsType(source, R.id.fl_left, "field 'flLeft'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCouponViewAdapter.MineCouponViewHolder target = this.target;
    // The null check turns a second unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCouponPrice = null;
    target.tvCouponDesc = null;
    target.tvCouponIntro = null;
    target.flLeft = null;
  }
}
