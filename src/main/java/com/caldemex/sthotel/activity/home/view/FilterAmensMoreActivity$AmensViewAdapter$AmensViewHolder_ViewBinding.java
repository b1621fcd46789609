/*
 * Looks up the icon, title, selection mark and divider views of one filter row by resource id and
 * stores them in the row holder's fields, then clears those fields on unbind.
 */
package com.caldemex.sthotel.activity.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldemex.sthotel.R;

public class FilterAmensMoreActivity$AmensViewAdapter$AmensViewHolder_ViewBinding implements Unbinder {
  private FilterAmensMoreActivity.AmensViewAdapter.AmensViewHolder target;

  @UiThread
  public FilterAmensMoreActivity$AmensViewAdapter$AmensViewHolder_ViewBinding(
      FilterAmensMoreActivity.AmensViewAdapter.AmensViewHolder target, View source) {
    this.target = target;

    // Each required lookup fails at bind time if the id is missing from the row layout or the view
    // has another type; the quoted field name appears in that error.
    target.ivAmensIcon = Utils.findRequiredViewAsType(source, R.id.iv_amens_icon, "field 'ivAmensIcon'", ImageView.class);
    target.tvAmensTitle = Utils.findRequiredViewAsType(source, R.id.tv_amens_title, "field 'tvAmensTitle'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterAmensMoreActivity.AmensViewAdapter.AmensViewHolder target = this.target;
    // A second unbind throws, because the first call nulls the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAmensIcon = null;
    target.tvAmensTitle = null;
    target.ivSelect = null;
    target.vLine = null;
  }
}
