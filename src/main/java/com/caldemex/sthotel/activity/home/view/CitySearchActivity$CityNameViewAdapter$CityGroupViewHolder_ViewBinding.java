/*
 * Fills CityGroupViewHolder's group-name TextView from its row view and clears it on unbind(),
 * keeping the holder only between those two calls.
 */
package com.caldemex.sthotel.activity.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldemex.sthotel.R;

public class CitySearchActivity$CityNameViewAdapter$CityGroupViewHolder_ViewBinding implements Unbinder {
  private CitySearchActivity.CityNameViewAdapter.CityGroupViewHolder target;

  @UiThread
  public CitySearchActivity$CityNameViewAdapter$CityGroupViewHolder_ViewBinding(
      CitySearchActivity.CityNameViewAdapter.CityGroupViewHolder target, View source) {
    this.target = target;

    // ButterKnife throws here, naming the field, if tv_group_name is absent or is not a TextView.
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CitySearchActivity.CityNameViewAdapter.CityGroupViewHolder target = this.target;
    // target is nulled below, so a second unbind() throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGroupName = null;
  }
}
