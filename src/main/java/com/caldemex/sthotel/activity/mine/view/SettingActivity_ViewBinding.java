/*
 * Binds the settings screen of a SettingActivity: navigation views plus a row for each action. The
 * update check is a LinearLayout, while password reset, feedback, clean, about and logout are
 * FrameLayouts. Views are looked up once on construction and dropped on unbind.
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

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Defaults the root to the decor view, so the activity must have set its content view before
    // creating this binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    target.flNav = Utils.findRequiredViewAsType(source, R.id.fl_nav, "field 'flNav'", FrameLayout.class);
    // The update row is a LinearLayout while its siblings are FrameLayouts. Each cast must match
    // the widget declared in XML, or binding throws.
    target.llCheckUpdate = Utils.findRequiredViewAsType(source, R.id.ll_check_update, "field 'llCheckUpdate'", LinearLayout.class);
    target.flResetPwd = Utils.findRequiredViewAsType(source, R.id.fl_reset_pwd, "field 'flResetPwd'", FrameLayout.class);
    target.flFeedback = Utils.findRequiredViewAsType(source, R.id.fl_feedback, "field 'flFeedback'", FrameLayout.class);
    target.flClean = Utils.findRequiredViewAsType(source, R.id.fl_clean, "field 'flClean'", FrameLayout.class);
    target.flAbout = Utils.findRequiredViewAsType(source, R.id.fl_about, "field 'flAbout'", FrameLayout.class);
    target.flLoginOut = Utils.findRequiredViewAsType(source, R.id.fl_login_out, "field 'flLoginOut'", FrameLayout.class);
    // tv_title is looked up last. If an earlier required view is missing, the exception is raised
    // before this field is ever assigned.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Rejects a second unbind: the first call nulls target, and this check turns any reuse into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibBack = null;
    target.flNav = null;
    target.llCheckUpdate = null;
    target.flResetPwd = null;
    target.flFeedback = null;
    target.flClean = null;
    target.flAbout = null;
    target.flLoginOut = null;
    target.tvTitle = null;
  }
}
