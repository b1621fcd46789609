/*
 * Binds AddCustomerActivity's navigation views, three text inputs, birthday and sex labels, and a
 * button, and clears them on unbind.
 */
package com.caldemex.sthotel.activity.mine.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldemex.sthotel.R;

public class AddCustomerActivity_ViewBinding implements Unbinder {
  private AddCustomerActivity target;

  @UiThread
  public AddCustomerActivity_ViewBinding(AddCustomerActivity target) {
    // Searches the decor view, so it must run after setContentView or the lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCustomerActivity_ViewBinding(AddCustomerActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException, naming the field, when the ID is absent
    // or the view is of another class.
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    // tvRealName, tvIdCard and tvPhone are checked as EditText, so the layout must supply editable
    // fields for these three IDs.
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", EditText.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'tvIdCard'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", EditText.class);
    target.btRegister = Utils.findRequiredViewAsType(source, R.id.bt_register, "field 'btRegister'", Button.class);
    // Birthday and sex are cast to TextView, so the layout may use any TextView subclass here.
    target.tvUserBirthday = Utils.findRequiredViewAsType(source, R.id.tv_user_birthday, "field 'tvUserBirthday'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.flNav = Utils.findRequiredViewAsType(source, R.id.fl_nav, "field 'flNav'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCustomerActivity target = this.target;
    // A second unbind throws, because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases all ten fields bound above.
    target.ibBack = null;
    target.tvRealName = null;
    target.tvIdCard = null;
    target.tvPhone = null;
    target.btRegister = null;
    target.tvUserBirthday = null;
    target.tvSex = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.flNav = null;
  }
}
