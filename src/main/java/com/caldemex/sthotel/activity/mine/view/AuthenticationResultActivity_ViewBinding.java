/*
 * Binds AuthenticationResultActivity's navigation bar and its three result panels, and clears them
 * on unbind.
 */
package com.caldemex.sthotel.activity.mine.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldemex.sthotel.R;

public class AuthenticationResultActivity_ViewBinding implements Unbinder {
  private AuthenticationResultActivity target;

  @UiThread
  public AuthenticationResultActivity_ViewBinding(AuthenticationResultActivity target) {
    // Uses the decor view as root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticationResultActivity_ViewBinding(AuthenticationResultActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the field when the ID is absent or
    // the view is of another class.
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.flNav = Utils.findRequiredViewAsType(source, R.id.fl_nav, "field 'flNav'", FrameLayout.class);
    // All three panels are required lookups, so the layout must contain each of them.
    target.llCertificationSuccess = Utils.findRequiredViewAsType(source, R.id.ll_certification_success, "field 'llCertificationSuccess'", LinearLayout.class);
    target.llCertificationIng = Utils.findRequiredViewAsType(source, R.id.ll_certification_ing, "field 'llCertificationIng'", LinearLayout.class);
    target.llCertificationFail = Utils.findRequiredViewAsType(source, R.id.ll_certification_fail, "field 'llCertificationFail'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthenticationResultActivity target = this.target;
    // After the first unbind, target is null and further calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the seven fields the constructor set.
    target.ibBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.flNav = null;
    target.llCertificationSuccess = null;
    target.llCertificationIng = null;
    target.llCertificationFail = null;
  }
}
