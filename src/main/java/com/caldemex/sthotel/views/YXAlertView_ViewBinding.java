/*
 * Looks up seven views of YXAlertView by id in a source view, assigns them to its fields, and sets
 * them back to null in unbind. The layout holding those ids must already be in source when the
 * binding is built, and unbind may run only once.
 */
package com.caldemex.sthotel.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldemex.sthotel.R;

/**
 * Fills and clears YXAlertView's bound fields.
 */
public class YXAlertView_ViewBinding implements Unbinder {
  private YXAlertView target;

  @UiThread
  public YXAlertView_ViewBinding(YXAlertView target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field, when its id is missing or its
    // view has another type. The first missing view therefore stops the binding and leaves the
    // later fields unset.
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", Button.class);
    target.done = Utils.findRequiredViewAsType(source, R.id.done, "field 'done'", Button.class);
    target.btnBottomDone = Utils.findRequiredViewAsType(source, R.id.btn_bottom_done, "field 'btnBottomDone'", Button.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.llCenter = Utils.findRequiredViewAsType(source, R.id.ll_center, "field 'llCenter'", LinearLayout.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YXAlertView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the held reference first makes any second unbind throw above.
    this.target = null;

    // Nulling the alert's fields lets its views be collected while the alert object itself lives
    // on.
    target.cancel = null;
    target.done = null;
    target.btnBottomDone = null;
    target.llBottom = null;
    target.llCenter = null;
    target.text = null;
    target.tvTitle = null;
  }
}
