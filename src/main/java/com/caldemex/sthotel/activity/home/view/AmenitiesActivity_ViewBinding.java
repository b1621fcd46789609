/*
 * Assigns five views of AmenitiesActivity from a root view: the nav frame, back button, right-side
 * text, title and amenities grid. It clears all five on unbind, and after that the Activity must
 * not use them.
 */
package com.caldemex.sthotel.activity.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldemex.sthotel.R;

public class AmenitiesActivity_ViewBinding implements Unbinder {
  private AmenitiesActivity target;

  @UiThread
  public AmenitiesActivity_ViewBinding(AmenitiesActivity target) {
    // Uses the window's decor view as the root, so setContentView must come first or the lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AmenitiesActivity_ViewBinding(AmenitiesActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws an exception naming the field and skips the
    // assignments after it.
    target.flNav = Utils.findRequiredViewAsType(source, R.id.fl_nav, "field 'flNav'", FrameLayout.class);
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.glAmens = Utils.findRequiredViewAsType(source, R.id.gl_amens, "field 'glAmens'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AmenitiesActivity target = this.target;
    // Throws on a second call, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flNav = null;
    target.ibBack = null;
    target.tvRight = null;
    target.tvTitle = null;
    target.glAmens = null;
  }
}
