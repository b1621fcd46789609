/*
 * Binds the account screen of a MyAccountActivity: recharge and withdrawal buttons, the navigation
 * bar and the balance TextView. The fields are filled by typed ID lookups at construction and
 * nulled by a one-time unbind.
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

public class MyAccountActivity_ViewBinding implements Unbinder {
  private MyAccountActivity target;

  @UiThread
  public MyAccountActivity_ViewBinding(MyAccountActivity target) {
    // Passing the decor view makes the full window the lookup root. This constructor suits the
    // activity binding itself after setting its layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAccountActivity_ViewBinding(MyAccountActivity target, View source) {
    this.target = target;

    // The lookup order does not matter, since each call is independent. Any failure, however,
    // stops the constructor before the fields after it are assigned.
    target.btRecharge = Utils.findRequiredViewAsType(source, R.id.bt_recharge, "field 'btRecharge'", Button.class);
    target.btWithdrawal = Utils.findRequiredViewAsType(source, R.id.bt_withdrawal, "field 'btWithdrawal'", Button.class);
    target.flNav = Utils.findRequiredViewAsType(source, R.id.fl_nav, "field 'flNav'", FrameLayout.class);
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAccountActivity target = this.target;
    // Guards against a double unbind: the first call nulls target, so the second one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btRecharge = null;
    target.btWithdrawal = null;
    target.flNav = null;
    target.ibBack = null;
    target.tvTitle = null;
    target.tvBalance = null;
  }
}
