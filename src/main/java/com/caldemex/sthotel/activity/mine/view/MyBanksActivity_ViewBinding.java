/*
 * Binds the bank-card list screen of a MyBanksActivity: navigation views, the RecyclerView of
 * cards, an add button and a right-hand title action. Construction resolves the views by ID, and
 * unbind releases them exactly once.
 */
package com.caldemex.sthotel.activity.mine.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldemex.sthotel.R;

public class MyBanksActivity_ViewBinding implements Unbinder {
  private MyBanksActivity target;

  @UiThread
  public MyBanksActivity_ViewBinding(MyBanksActivity target) {
    // Uses the decor view so the whole window is searched. The activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBanksActivity_ViewBinding(MyBanksActivity target, View source) {
    this.target = target;

    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.flNav = Utils.findRequiredViewAsType(source, R.id.fl_nav, "field 'flNav'", FrameLayout.class);
    // Both the list and the add button are required. Removing either ID from the layout makes
    // binding throw with that field's name.
    target.rcyBanks = Utils.findRequiredViewAsType(source, R.id.rcy_banks, "field 'rcyBanks'", RecyclerView.class);
    target.ibAddBank = Utils.findRequiredViewAsType(source, R.id.ib_add_bank, "field 'ibAddBank'", ImageButton.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBanksActivity target = this.target;
    // The null check on target is the only state this binding keeps, and it enforces single use of
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibBack = null;
    target.tvTitle = null;
    target.flNav = null;
    target.rcyBanks = null;
    target.ibAddBank = null;
    target.tvRight = null;
  }
}
