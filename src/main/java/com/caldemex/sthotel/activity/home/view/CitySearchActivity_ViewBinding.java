/*
 * Binds CitySearchActivity's view fields to the views in its layout by id, and clears them again
 * on unbind. The constructor looks up each view once, and unbind releases the references; it may
 * run only once per binding.
 */
package com.caldemex.sthotel.activity.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldemex.sthotel.R;
import com.caldemex.sthotel.views.QuickIndexView;

public class CitySearchActivity_ViewBinding implements Unbinder {
    private CitySearchActivity target;

    @UiThread
    public CitySearchActivity_ViewBinding(CitySearchActivity target) {
        // With no explicit root, views are searched in the activity window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CitySearchActivity_ViewBinding(CitySearchActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field when the id is missing or the view
        // has another type, so the layout and the fields must stay in step.
        target.rcyCity = Utils.findRequiredViewAsType(source, R.id.rcy_city, "field 'rcyCity'", RecyclerView.class);
        target.quickIndexView = Utils.findRequiredViewAsType(source, R.id.quickIndexView, "field 'quickIndexView'", QuickIndexView.class);
        target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageButton.class);
        target.llGetLocation = Utils.findRequiredViewAsType(source, R.id.ll_get_location, "field 'llGetLocation'", LinearLayout.class);
        target.tvLoadingCityName = Utils.findRequiredViewAsType(source, R.id.tv_loading_city_name, "field 'tvLoadingCityName'", TextView.class);
        target.llLocationLoad = Utils.findRequiredViewAsType(source, R.id.ll_location_load, "field 'llLocationLoad'", LinearLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.cpOverlay = Utils.findRequiredViewAsType(source, R.id.cp_overlay, "field 'cpOverlay'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CitySearchActivity target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field lets the views be released while the activity object lives on.
        target.rcyCity = null;
        target.quickIndexView = null;
        target.ibBack = null;
        target.llGetLocation = null;
        target.tvLoadingCityName = null;
        target.llLocationLoad = null;
        target.etSearch = null;
        target.cpOverlay = null;
    }
}
