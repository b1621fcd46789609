/*
 * Binder that fills the holder's one image field from the row view and clears it again on unbind,
 * which may run only once.
 */
package com.caldemex.sthotel.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.caldemex.sthotel.R;

public class HomeCitiesViewAdapter$HomeCitiesViewHolder_ViewBinding implements Unbinder {
  private HomeCitiesViewAdapter.HomeCitiesViewHolder target;

  @UiThread
  public HomeCitiesViewAdapter$HomeCitiesViewHolder_ViewBinding(
      HomeCitiesViewAdapter.HomeCitiesViewHolder target, View source) {
    this.target = target;

    // Looks up riv_logo in the row and casts it, so a missing view or a view of another type fails
    // at bind time rather than at first use.
    target.rivLogo = Utils.findRequiredViewAsType(source, R.id.riv_logo, "field 'rivLogo'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCitiesViewAdapter.HomeCitiesViewHolder target = this.target;
    // Because target is cleared after this check, a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rivLogo = null;
  }
}
