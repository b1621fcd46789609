/*
 * Binds the views of the customer-info layout to fields of a CustomerInfoActivity, and clears them
 * again later. A constructor looks up each view by resource ID under a root view and stores it,
 * cast to the field's type. Once the activity is done, unbind nulls the same fields.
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

public class CustomerInfoActivity_ViewBinding implements Unbinder {
  private CustomerInfoActivity target;

  /**
   * Uses the window's decor view as the root, so the whole activity layout is searched. The
   * content view must already be set, or every lookup fails.
   */
  @UiThread
  public CustomerInfoActivity_ViewBinding(CustomerInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerInfoActivity_ViewBinding(CustomerInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the ID is missing under the root
    // or the view has a different type. A layout edit must keep these IDs and widget types.
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.flNav = Utils.findRequiredViewAsType(source, R.id.fl_nav, "field 'flNav'", FrameLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.evName = Utils.findRequiredViewAsType(source, R.id.ev_name, "field 'evName'", EditText.class);
    target.evIdCard = Utils.findRequiredViewAsType(source, R.id.ev_id_card, "field 'evIdCard'", EditText.class);
    target.evUserPhone = Utils.findRequiredViewAsType(source, R.id.ev_user_phone, "field 'evUserPhone'", EditText.class);
    target.tvUserBirthday = Utils.findRequiredViewAsType(source, R.id.tv_user_birthday, "field 'tvUserBirthday'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.btDelete = Utils.findRequiredViewAsType(source, R.id.bt_delete, "field 'btDelete'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerInfoActivity target = this.target;
    // The target reference doubles as the "still bound" flag. It is cleared before the fields, so
    // a second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibBack = null;
    target.tvTitle = null;
    target.flNav = null;
    target.tvRight = null;
    target.evName = null;
    target.evIdCard = null;
    target.evUserPhone = null;
    target.tvUserBirthday = null;
    target.tvSex = null;
    target.btDelete = null;
  }
}
