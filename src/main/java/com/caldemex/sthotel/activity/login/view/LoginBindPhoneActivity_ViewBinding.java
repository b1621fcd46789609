/*
 * Connects LoginBindPhoneActivity's annotated view fields to views in its layout and clears them
 * again. The one-argument constructor searches the window's decor view, and the two-argument one
 * searches any given root. unbind nulls every field and may run only once per binding.
 */
package com.caldemex.sthotel.activity.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldemex.sthotel.R;

public class LoginBindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private LoginBindPhoneActivity target;

  @UiThread
  public LoginBindPhoneActivity_ViewBinding(LoginBindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginBindPhoneActivity_ViewBinding(LoginBindPhoneActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type, so
    // the layout must provide all eight ids.
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    target.evPhone = Utils.findRequiredViewAsType(source, R.id.ev_phone, "field 'evPhone'", EditText.class);
    target.evCode = Utils.findRequiredViewAsType(source, R.id.ev_code, "field 'evCode'", EditText.class);
    target.btGetCode = Utils.findRequiredViewAsType(source, R.id.bt_get_code, "field 'btGetCode'", Button.class);
    target.evPwd = Utils.findRequiredViewAsType(source, R.id.ev_pwd, "field 'evPwd'", EditText.class);
    target.rbSelect = Utils.findRequiredViewAsType(source, R.id.rb_select, "field 'rbSelect'", ImageButton.class);
    target.tvUserAgent = Utils.findRequiredViewAsType(source, R.id.tv_user_agent, "field 'tvUserAgent'", TextView.class);
    target.btRegister = Utils.findRequiredViewAsType(source, R.id.bt_register, "field 'btRegister'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginBindPhoneActivity target = this.target;
    // Calling unbind a second time throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibBack = null;
    target.evPhone = null;
    target.evCode = null;
    target.btGetCode = null;
    target.evPwd = null;
    target.rbSelect = null;
    target.tvUserAgent = null;
    target.btRegister = null;
  }
}
