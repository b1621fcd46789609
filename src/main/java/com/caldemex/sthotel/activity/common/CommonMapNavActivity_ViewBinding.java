/*
 * Butter Knife view binding that fills CommonMapNavActivity's navigation view from its layout and
 * clears it on unbind.
 */
package com.caldemex.sthotel.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.navi.AMapNaviView;
import com.caldemex.sthotel.R;

public class CommonMapNavActivity_ViewBinding implements Unbinder {
  private CommonMapNavActivity target;

  @UiThread
  public CommonMapNavActivity_ViewBinding(CommonMapNavActivity target) {
    // Searches the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonMapNavActivity_ViewBinding(CommonMapNavActivity target, View source) {
    this.target = target;

    // Throws if navi_view is missing or is not an AMapNaviView.
    target.mAMapNaviView = Utils.findRequiredViewAsType(source, R.id.navi_view, "field 'mAMapNaviView'", AMapNaviView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonMapNavActivity target = this.target;
    // A second unbind throws here rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAMapNaviView = null;
  }
}
