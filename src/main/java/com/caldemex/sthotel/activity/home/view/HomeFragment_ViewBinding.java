/*
 * Connects the home fragment's view fields to the views of its inflated layout, and later clears
 * them. The constructor looks up each ID under the given root and assigns it to the matching
 * field. unbind drops the target and nulls every field, so it works once per binding.
 */
package com.caldemex.sthotel.activity.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhouwei.mzbanner.MZBannerView;
import com.caldemex.sthotel.R;
import com.caldemex.sthotel.views.ObservableScrollView.ObservableScrollView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as already cleared.
   */
  private HomeFragment target;

  /**
   * There is no window-based constructor here, so the fragment's inflated view must be passed as
   * the search root.
   */
  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the ID is absent under source
    // or the view is not of the stated class, so a layout change fails here at bind time.
    target.mbvTopBanner = Utils.findRequiredViewAsType(source, R.id.mbv_top_banner, "field 'mbvTopBanner'", MZBannerView.class);
    target.gvCities = Utils.findRequiredViewAsType(source, R.id.gv_cities, "field 'gvCities'", GridView.class);
    target.mbvThemeBanner = Utils.findRequiredViewAsType(source, R.id.mbv_theme_banner, "field 'mbvThemeBanner'", MZBannerView.class);
    target.rcyHistory = Utils.findRequiredViewAsType(source, R.id.rcy_history, "field 'rcyHistory'", RecyclerView.class);
    target.scContainer = Utils.findRequiredViewAsType(source, R.id.sc_container, "field 'scContainer'", ObservableScrollView.class);
    target.flCenterView = Utils.findRequiredViewAsType(source, R.id.fl_center_view, "field 'flCenterView'", FrameLayout.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    target.flSearchContainer = Utils.findRequiredViewAsType(source, R.id.fl_search_container, "field 'flSearchContainer'", FrameLayout.class);
    // Bound as a plain View, so no type check is made for it.
    target.vSearch = Utils.findRequiredView(source, R.id.v_search, "field 'vSearch'");
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rcyCities = Utils.findRequiredViewAsType(source, R.id.rcy_cities, "field 'rcyCities'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind call reaches this throw because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after its view is gone.
    target.mbvTopBanner = null;
    target.gvCities = null;
    target.mbvThemeBanner = null;
    target.rcyHistory = null;
    target.scContainer = null;
    target.flCenterView = null;
    target.llHistory = null;
    target.flSearchContainer = null;
    target.vSearch = null;
    target.tvSearch = null;
    target.ivSearch = null;
    target.refreshLayout = null;
    target.rcyCities = null;
  }
}
