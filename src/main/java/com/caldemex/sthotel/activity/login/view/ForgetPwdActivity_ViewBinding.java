/*
 * Assigns ForgetPwdActivity's back button, phone, code and two password inputs, and its two
 * buttons from the layout, then nulls them on unbind.
 */
package com.caldemex.sthotel.activity.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldemex.sthotel.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // Uses the window's decor view as root, which holds the content views only once setContentView
    // has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target, View source) {
    this.target = target;

    // A missing ID or a view of the wrong class makes this throw IllegalStateException with the
    // field name in the message.
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    target.evPhone = Utils.findRequiredViewAsType(source, R.id.ev_phone, "field 'evPhone'", EditText.class);
    target.evCode = Utils.findRequiredViewAsType(source, R.id.ev_code, "field 'evCode'", EditText.class);
    target.btGetCode = Utils.findRequiredViewAsType(source, R.id.bt_get_code, "field 'btGetCode'", Button.class);
    target.evPwd = Utils.findRequiredViewAsType(source, R.id.ev_pwd, "field 'evPwd'", EditText.class);
    target.evDownPwd = Utils.findRequiredViewAsType(source, R.id.ev_down_pwd, "field 'evDownPwd'", EditText.class);
    target.btSubmit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'btSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // Binding objects are single use: after the first unbind this check throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases every field set by the constructor, in the same order.
    target.ibBack = null;
    target.evPhone = null;
    target.evCode = null;
    target.btGetCode = null;
    target.evPwd = null;
    target.evDownPwd = null;
    target.btSubmit = null;
  }
}
