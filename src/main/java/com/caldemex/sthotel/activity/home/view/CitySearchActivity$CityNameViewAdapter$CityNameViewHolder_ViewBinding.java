/*
 * Fills CityNameViewHolder's city-name TextView from its row view and clears it on unbind(),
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

public class CitySearchActivity$CityNameViewAdapter$CityNameViewHolder_ViewBinding implements Unbinder {
  private CitySearchActivity.CityNameViewAdapter.CityNameViewHolder target;

  @UiThread
  public CitySearchActivity$CityNameViewAdapter$CityNameViewHolder_ViewBinding(
      CitySearchActivity.CityNameViewAdapter.CityNameViewHolder target, View source) {
    this.target = target;

    // ButterKnife throws here, naming the field, if tv_city_name is absent or is not a TextView.
    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tvCityName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CitySearchActivity.CityNameViewAdapter.CityNameViewHolder target = this.target;
    // target is nulled below, so a second unbind() throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCityName = null;
  }
}
