/*
 * Binder that fills the system-message holder's button and info layout from the row view and sets
 * both to null on unbind. Both views are required, so a missing id or a wrong view type fails as
 * soon as the holder is built.
 */
package com.caldemex.sthotel.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldemex.sthotel.R;

public class MessageSystemViewAdapter$MessageSystemViewHolder_ViewBinding implements Unbinder {
  private MessageSystemViewAdapter.MessageSystemViewHolder target;

  @UiThread
  public MessageSystemViewAdapter$MessageSystemViewHolder_ViewBinding(
      MessageSystemViewAdapter.MessageSystemViewHolder target, View source) {
    this.target = target;

    target.btMore = Utils.findRequiredViewAsType(source, R.id.bt_more, "field 'btMore'", Button.class);
    target.flInfo = Utils.findRequiredViewAsType(source, R.id.fl_info, "field 'flInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageSystemViewAdapter.MessageSystemViewHolder target = this.target;
    // Setting target to null after this check makes any repeated unbind throw instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btMore = null;
    target.flInfo = null;
  }
}
