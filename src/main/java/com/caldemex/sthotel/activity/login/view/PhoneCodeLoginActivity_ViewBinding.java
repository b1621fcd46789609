/*
 * Connects PhoneCodeLoginActivity's @BindView fields to views found under a root view, and clears
 * them again in unbind. The one-argument constructor uses the window's decor view as that root.
 * Each lookup expects a view with the given id and type, and the quoted field name is used to
 * describe a failed lookup. unbind nulls its own target reference first, so a second call throws
 * IllegalStateException.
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

public class PhoneCodeLoginActivity_ViewBinding implements Unbinder {
  private PhoneCodeLoginActivity target;

  @UiThread
  public PhoneCodeLoginActivity_ViewBinding(PhoneCodeLoginActivity target) {
    // The decor view is the top of the activity's window, so every view in the content layout can
    // be found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneCodeLoginActivity_ViewBinding(PhoneCodeLoginActivity target, View source) {
    this.target = target;

    // ButterKnife's required lookup throws if the id is absent or the view cannot be cast to the
    // given class.
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    target.evPhone = Utils.findRequiredViewAsType(source, R.id.ev_phone, "field 'evPhone'", EditText.class);
    target.bt1 = Utils.findRequiredViewAsType(source, R.id.bt_1, "field 'bt1'", Button.class);
    target.bt2 = Utils.findRequiredViewAsType(source, R.id.bt_2, "field 'bt2'", Button.class);
    target.bt3 = Utils.findRequiredViewAsType(source, R.id.bt_3, "field 'bt3'", Button.class);
    target.bt4 = Utils.findRequiredViewAsType(source, R.id.bt_4, "field 'bt4'", Button.class);
    target.bt5 = Utils.findRequiredViewAsType(source, R.id.bt_5, "field 'bt5'", Button.class);
    target.bt6 = Utils.findRequiredViewAsType(source, R.id.bt_6, "field 'bt6'", Button.class);
    target.bt7 = Utils.findRequiredViewAsType(source, R.id.bt_7, "field 'bt7'", Button.class);
    target.bt8 = Utils.findRequiredViewAsType(source, R.id.bt_8, "field 'bt8'", Button.class);
    target.bt9 = Utils.findRequiredViewAsType(source, R.id.bt_9, "field 'bt9'", Button.class);
    target.btDelete = Utils.findRequiredViewAsType(source, R.id.bt_delete, "field 'btDelete'", ImageButton.class);
    target.bt0 = Utils.findRequiredViewAsType(source, R.id.bt_0, "field 'bt0'", Button.class);
    target.btSubmit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'btSubmit'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneCodeLoginActivity target = this.target;
    // A cleared target means unbind already ran; repeating it is treated as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views after unbinding.
    target.ibBack = null;
    target.evPhone = null;
    target.bt1 = null;
    target.bt2 = null;
    target.bt3 = null;
    target.bt4 = null;
    target.bt5 = null;
    target.bt6 = null;
    target.bt7 = null;
    target.bt8 = null;
    target.bt9 = null;
    target.btDelete = null;
    target.bt0 = null;
    target.btSubmit = null;
  }
}
