/*
 * Binds the system message list screen's navigation bar views and its RecyclerView, then clears
 * them on unbind.
 */
package com.caldemex.sthotel.activity.message.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldemex.sthotel.R;

public class SystemListActivity_ViewBinding implements Unbinder {
  private SystemListActivity target;

  @UiThread
  public SystemListActivity_ViewBinding(SystemListActivity target) {
    // Looks up views under the window's decor view, so setContentView must already have been
    // called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemListActivity_ViewBinding(SystemListActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException, with the field name, when the ID is
    // absent or the view has another class.
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.flNav = Utils.findRequiredViewAsType(source, R.id.fl_nav, "field 'flNav'", FrameLayout.class);
    target.rcyList = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'rcyList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemListActivity target = this.target;
    // Prevents a second unbind from silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields bound in the constructor.
    target.ibBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.flNav = null;
    target.rcyList = null;
  }
}
