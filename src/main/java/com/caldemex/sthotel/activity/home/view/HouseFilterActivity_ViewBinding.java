/*
 * Connects HouseFilterActivity's @BindView fields to the views in its layout and clears them
 * again. The constructor looks up each view id under a root view and assigns the view, cast to the
 * declared type, to the matching field. unbind sets every field back to null and can run only once
 * per binding instance. ButterKnife.bind in initView creates and runs this binding.
 */
package com.caldemex.sthotel.activity.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.caldemex.sthotel.R;

public class HouseFilterActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. unbind sets it to null, which marks the binding as used.
     */
    private HouseFilterActivity target;

    @UiThread
    public HouseFilterActivity_ViewBinding(HouseFilterActivity target) {
        // With no explicit root, views are searched in the window's decor view. setContentView
        // must already have run, as it does in initView before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HouseFilterActivity_ViewBinding(HouseFilterActivity target, View source) {
        this.target = target;

        // Each lookup requires the view to exist and to have the stated type. The quoted field
        // description appears in the error raised when it does not.
        target.flBack = Utils.findRequiredViewAsType(source, R.id.fl_back, "field 'flBack'", FrameLayout.class);
        target.tvThemeName = Utils.findRequiredViewAsType(source, R.id.tv_theme_name, "field 'tvThemeName'", TextView.class);
        target.tvRoomNumber = Utils.findRequiredViewAsType(source, R.id.tv_room_number, "field 'tvRoomNumber'", TextView.class);
        target.evSearchKey = Utils.findRequiredViewAsType(source, R.id.ev_search_key, "field 'evSearchKey'", EditText.class);
        target.flMap = Utils.findRequiredViewAsType(source, R.id.fl_map, "field 'flMap'", FrameLayout.class);
        target.ivFilterArrowTime = Utils.findRequiredViewAsType(source, R.id.iv_filter_arrow_time, "field 'ivFilterArrowTime'", ImageView.class);
        target.flFilterTime = Utils.findRequiredViewAsType(source, R.id.fl_filter_time, "field 'flFilterTime'", FrameLayout.class);
        target.ivFilterArrowLocation = Utils.findRequiredViewAsType(source, R.id.iv_filter_arrow_location, "field 'ivFilterArrowLocation'", ImageView.class);
        target.flFilterLocation = Utils.findRequiredViewAsType(source, R.id.fl_filter_location, "field 'flFilterLocation'", FrameLayout.class);
        target.ivFilterArrowCondition = Utils.findRequiredViewAsType(source, R.id.iv_filter_arrow_condition, "field 'ivFilterArrowCondition'", ImageView.class);
        target.flFilterCondition = Utils.findRequiredViewAsType(source, R.id.fl_filter_condition, "field 'flFilterCondition'", FrameLayout.class);
        target.ivFilterArrowCustomer = Utils.findRequiredViewAsType(source, R.id.iv_filter_arrow_customer, "field 'ivFilterArrowCustomer'", ImageView.class);
        target.flFilterCustomer = Utils.findRequiredViewAsType(source, R.id.fl_filter_customer, "field 'flFilterCustomer'", FrameLayout.class);
        target.rcyRooms = Utils.findRequiredViewAsType(source, R.id.rcy_rooms, "field 'rcyRooms'", RecyclerView.class);
        target.tv01 = Utils.findRequiredViewAsType(source, R.id.tv_01, "field 'tv01'", TextView.class);
        target.tv02 = Utils.findRequiredViewAsType(source, R.id.tv_02, "field 'tv02'", TextView.class);
        target.tv03 = Utils.findRequiredViewAsType(source, R.id.tv_03, "field 'tv03'", TextView.class);
        target.tv04 = Utils.findRequiredViewAsType(source, R.id.tv_04, "field 'tv04'", TextView.class);
        target.llFilterView = Utils.findRequiredViewAsType(source, R.id.ll_filter_view, "field 'llFilterView'", LinearLayout.class);
        // The field rlMask is bound to the id fl_mask, so the layout's fl_mask view must be a
        // RelativeLayout.
        target.rlMask = Utils.findRequiredViewAsType(source, R.id.fl_mask, "field 'rlMask'", RelativeLayout.class);
        target.flPlaceMask = Utils.findRequiredViewAsType(source, R.id.fl_place_mask, "field 'flPlaceMask'", FrameLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.llEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'llEmptyView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HouseFilterActivity target = this.target;
        // A second unbind fails here instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the check above catches any later call.
        this.target = null;

        // After this point the activity's view fields are null, so any code that reads them after
        // unbind gets null.
        target.flBack = null;
        target.tvThemeName = null;
        target.tvRoomNumber = null;
        target.evSearchKey = null;
        target.flMap = null;
        target.ivFilterArrowTime = null;
        target.flFilterTime = null;
        target.ivFilterArrowLocation = null;
        target.flFilterLocation = null;
        target.ivFilterArrowCondition = null;
        target.flFilterCondition = null;
        target.ivFilterArrowCustomer = null;
        target.flFilterCustomer = null;
        target.rcyRooms = null;
        target.tv01 = null;
        target.tv02 = null;
        target.tv03 = null;
        target.tv04 = null;
        target.llFilterView = null;
        target.rlMask = null;
        target.flPlaceMask = null;
        target.refreshLayout = null;
        target.llEmptyView = null;
    }
}
