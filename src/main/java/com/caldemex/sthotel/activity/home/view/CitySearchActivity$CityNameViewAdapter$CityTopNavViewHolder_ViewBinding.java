/*
 * Fills CityTopNavViewHolder's two history containers and its hot-city grid from the top row view,
 * and clears all three on unbind(). The holder is kept only between those two calls.
 */
package com.caldemex.sthotel.activity.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldemex.sthotel.R;
import com.caldemex.sthotel.views.MyGridView;

public class CitySearchActivity$CityNameViewAdapter$CityTopNavViewHolder_ViewBinding implements Unbinder {
  private CitySearchActivity.CityNameViewAdapter.CityTopNavViewHolder target;

  @UiThread
  public CitySearchActivity$CityNameViewAdapter$CityTopNavViewHolder_ViewBinding(
      CitySearchActivity.CityNameViewAdapter.CityTopNavViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming its field, if the id is absent or the view has another type, so a
    // layout mismatch shows up as an exception at bind time.
    target.llHistoryText = Utils.findRequiredViewAsType(source, R.id.ll_history_text, "field 'llHistoryText'", LinearLayout.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    target.gvCities = Utils.findRequiredViewAsType(source, R.id.gv_cities, "field 'gvCities'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CitySearchActivity.CityNameViewAdapter.CityTopNavViewHolder target = this.target;
    // target is nulled below, so a second unbind() throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHistoryText = null;
    target.llHistory = null;
    target.gvCities = null;
  }
}
