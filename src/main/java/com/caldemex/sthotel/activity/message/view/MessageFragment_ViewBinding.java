/*
 * Sets, and later clears, MessageFragment's single bound row, llSystemMsg.
 */
package com.caldemex.sthotel.activity.message.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldemex.sthotel.R;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  /**
   * Takes the fragment's inflated view as root; throws IllegalStateException if the row ID is
   * missing or is not a LinearLayout.
   */
  @UiThread
  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    target.llSystemMsg = Utils.findRequiredViewAsType(source, R.id.ll_system_msg, "field 'llSystemMsg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSystemMsg = null;
  }
}
