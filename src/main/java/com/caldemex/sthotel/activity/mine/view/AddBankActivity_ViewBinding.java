/*
 * Binds AddBankActivity's navigation bar views and its btRegister button, clearing them again on
 * unbind.
 */
package com.caldemex.sthotel.activity.mine.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldemex.sthotel.R;

public class AddBankActivity_ViewBinding implements Unbinder {
  private AddBankActivity target;

  @UiThread
  public AddBankActivity_ViewBinding(AddBankActivity target) {
    // Uses the decor view as root, so it works only after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankActivity_ViewBinding(AddBankActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the ID is missing or the view
    // has a different class.
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.flNav = Utils.findRequiredViewAsType(source, R.id.fl_nav, "field 'flNav'", FrameLayout.class);
    target.btRegister = Utils.findRequiredViewAsType(source, R.id.bt_register, "field 'btRegister'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBankActivity target = this.target;
    // Throws on a second unbind, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same five fields that the constructor set.
    target.ibBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.flNav = null;
    target.btRegister = null;
  }
}
