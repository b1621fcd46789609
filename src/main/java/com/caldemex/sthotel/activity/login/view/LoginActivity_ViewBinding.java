/*
 * Connects LoginActivity's annotated view fields to views in its layout and clears them again. The
 * one-argument constructor searches the window's decor view. The two-argument one searches any
 * given root and assigns each field in turn. unbind nulls the fields and may run only once per
 * binding.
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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has another
    // type, so the layout must contain all nine ids with matching view classes.
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    target.evPhone = Utils.findRequiredViewAsType(source, R.id.ev_phone, "field 'evPhone'", EditText.class);
    target.evPwd = Utils.findRequiredViewAsType(source, R.id.ev_pwd, "field 'evPwd'", EditText.class);
    target.btRegister = Utils.findRequiredViewAsType(source, R.id.bt_register, "field 'btRegister'", Button.class);
    target.btForgetPwd = Utils.findRequiredViewAsType(source, R.id.bt_forget_pwd, "field 'btForgetPwd'", Button.class);
    target.btnCodeLogin = Utils.findRequiredViewAsType(source, R.id.btn_code_login, "field 'btnCodeLogin'", Button.class);
    target.imWechatLogin = Utils.findRequiredViewAsType(source, R.id.im_wechat_login, "field 'imWechatLogin'", ImageButton.class);
    target.ibXinlangLogin = Utils.findRequiredViewAsType(source, R.id.ib_xinlang_login, "field 'ibXinlangLogin'", ImageButton.class);
    target.ibQqLogin = Utils.findRequiredViewAsType(source, R.id.ib_qq_login, "field 'ibQqLogin'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first, so the target is released even though the views are nulled
    // through the local copy.
    this.target = null;

    target.ibBack = null;
    target.evPhone = null;
    target.evPwd = null;
    target.btRegister = null;
    target.btForgetPwd = null;
    target.btnCodeLogin = null;
    target.imWechatLogin = null;
    target.ibXinlangLogin = null;
    target.ibQqLogin = null;
  }
}
