/*
 * Binds a guest row's info block, name, phone and add label from the row's root into the view
 * holder, and nulls them on unbind. It runs from the holder's constructor through
 * ButterKnife.bind. A lookup that finds no view of the expected type throws with the field name.
 */
package com.caldemex.sthotel.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldemex.sthotel.R;

public class MineCustomerViewAdapter$MineCustomerViewHolder_ViewBinding implements Unbinder {
  private MineCustomerViewAdapter.MineCustomerViewHolder target;

  @UiThread
  public MineCustomerViewAdapter$MineCustomerViewHolder_ViewBinding(
      MineCustomerViewAdapter.MineCustomerViewHolder target, View source) {
    this.target = target;

    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCustomerViewAdapter.MineCustomerViewHolder target = this.target;
    // A second unbind finds target already null and throws; clearing it first is what makes that
    // check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llInfo = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAdd = null;
  }
}
