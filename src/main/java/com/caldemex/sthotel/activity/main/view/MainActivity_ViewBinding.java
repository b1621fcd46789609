/*
 * Binds the main screen's pager, tab bar and bottom shadow view, and clears them on unbind.
 */
package com.caldemex.sthotel.activity.main.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jpeng.jptabbar.JPTabBar;
import com.caldemex.dpxlibrary.utils.NoScrollViewPager;
import com.caldemex.sthotel.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Decor view root means this only finds the views after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException if vp is missing or is not a NoScrollViewPager.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", NoScrollViewPager.class);
    target.tabbar = Utils.findRequiredViewAsType(source, R.id.tabbar, "field 'tabbar'", JPTabBar.class);
    // Only needs a View, so any view type is accepted for this ID.
    target.vBottomShadow = Utils.findRequiredView(source, R.id.v_bottom_shadow, "field 'vBottomShadow'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.tabbar = null;
    target.vBottomShadow = null;
  }
}
