/*
 * Binds AuthenticationActivity's navigation bar, two image views each paired with an add row, the
 * name and ID inputs, and the submit button, then clears them all on unbind.
 */
package com.caldemex.sthotel.activity.mine.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldemex.sthotel.R;

public class AuthenticationActivity_ViewBinding implements Unbinder {
  private AuthenticationActivity target;

  @UiThread
  public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
    // Decor view lookups only succeed once setContentView has placed the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticationActivity_ViewBinding(AuthenticationActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException with the field name if the ID is missing or the
    // view is not the stated class.
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.flNav = Utils.findRequiredViewAsType(source, R.id.fl_nav, "field 'flNav'", FrameLayout.class);
    // Each side has an ImageView and a LinearLayout bound from distinct IDs, so both pairs must
    // exist in the layout.
    target.ivIdCardFront = Utils.findRequiredViewAsType(source, R.id.iv_id_card_front, "field 'ivIdCardFront'", ImageView.class);
    target.llAddFront = Utils.findRequiredViewAsType(source, R.id.ll_add_front, "field 'llAddFront'", LinearLayout.class);
    target.ivIdCardBack = Utils.findRequiredViewAsType(source, R.id.iv_id_card_back, "field 'ivIdCardBack'", ImageView.class);
    target.llAddBack = Utils.findRequiredViewAsType(source, R.id.ll_add_back, "field 'llAddBack'", LinearLayout.class);
    target.evName = Utils.findRequiredViewAsType(source, R.id.ev_name, "field 'evName'", EditText.class);
    target.evIdCard = Utils.findRequiredViewAsType(source, R.id.ev_id_card, "field 'evIdCard'", EditText.class);
    target.btSubmit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'btSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthenticationActivity target = this.target;
    // Rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all eleven fields, so the activity holds no views after unbind.
    target.ibBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.flNav = null;
    target.ivIdCardFront = null;
    target.llAddFront = null;
    target.ivIdCardBack = null;
    target.llAddBack = null;
    target.evName = null;
    target.evIdCard = null;
    target.btSubmit = null;
  }
}
