/*
 * Binder that looks up the five views of a bank card row (logo, title, type, code and background),
 * assigns them to the holder, and sets all five to null on unbind. Every lookup is required, so
 * the row layout must contain each id with the matching view type.
 */
package com.caldemex.sthotel.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldemex.sthotel.R;

public class MineBankItemAdapter$MineBankItemViewHolder_ViewBinding implements Unbinder {
  private MineBankItemAdapter.MineBankItemViewHolder target;

  @UiThread
  public MineBankItemAdapter$MineBankItemViewHolder_ViewBinding(
      MineBankItemAdapter.MineBankItemViewHolder target, View source) {
    this.target = target;

    target.ivLogoBank = Utils.findRequiredViewAsType(source, R.id.iv_logo_bank, "field 'ivLogoBank'", ImageView.class);
    target.tvBankTitle = Utils.findRequiredViewAsType(source, R.id.tv_bank_title, "field 'tvBankTitle'", TextView.class);
    target.tvBankType = Utils.findRequiredViewAsType(source, R.id.tv_bank_type, "field 'tvBankType'", TextView.class);
    target.tvBankCode = Utils.findRequiredViewAsType(source, R.id.tv_bank_code, "field 'tvBankCode'", TextView.class);
    target.llBgBank = Utils.findRequiredViewAsType(source, R.id.ll_bg_bank, "field 'llBgBank'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineBankItemAdapter.MineBankItemViewHolder target = this.target;
    // A null target means unbind has already run, and throwing here keeps a second call from
    // passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogoBank = null;
    target.tvBankTitle = null;
    target.tvBankType = null;
    target.tvBankCode = null;
    target.llBgBank = null;
  }
}
