/*
 * Finds CommonMapActivity's title TextView in a root view, assigns it to the Activity's field, and
 * sets that field back to null on unbind.
 */
package com.caldemex.sthotel.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldemex.sthotel.R;

public class CommonMapActivity_ViewBinding implements Unbinder {
  private CommonMapActivity target;

  @UiThread
  public CommonMapActivity_ViewBinding(CommonMapActivity target) {
    // Without an explicit root, the window's decor view is searched, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonMapActivity_ViewBinding(CommonMapActivity target, View source) {
    this.target = target;

    // Fails with an exception naming tvTitle if tv_title is missing or is not a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonMapActivity target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
