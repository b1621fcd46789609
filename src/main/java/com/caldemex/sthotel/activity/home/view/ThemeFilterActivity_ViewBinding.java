/*
 * Looks up nine views of ThemeFilterActivity by id under a root view and stores them in the
 * activity's fields, then clears those fields again in unbind. The one-argument constructor uses
 * the window's decor view as the root, so it must run after the activity has set its content view.
 * A view that is missing or has the wrong type makes ButterKnife's lookup throw, and the quoted
 * field name is used in that error.
 */
package com.caldemex.sthotel.activity.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.caldemex.sthotel.R;

public class ThemeFilterActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and reset to null by unbind, which is how a second unbind is
     * detected.
     */
    private ThemeFilterActivity target;

    @UiThread
    public ThemeFilterActivity_ViewBinding(ThemeFilterActivity target) {
        // The decor view is the root of the whole window, so every id listed below is searched for
        // in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ThemeFilterActivity_ViewBinding(ThemeFilterActivity target, View source) {
        // The target is kept so that unbind can later clear the same fields it fills here.
        this.target = target;

        target.flBack = Utils.findRequiredViewAsType(source, R.id.fl_back, "field 'flBack'", FrameLayout.class);
        target.tvThemeName = Utils.findRequiredViewAsType(source, R.id.tv_theme_name, "field 'tvThemeName'", TextView.class);
        target.tvRoomNumber = Utils.findRequiredViewAsType(source, R.id.tv_room_number, "field 'tvRoomNumber'", TextView.class);
        target.evSearchKey = Utils.findRequiredViewAsType(source, R.id.ev_search_key, "field 'evSearchKey'", EditText.class);
        target.flMap = Utils.findRequiredViewAsType(source, R.id.fl_map, "field 'flMap'", FrameLayout.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.rcyRooms = Utils.findRequiredViewAsType(source, R.id.rcy_rooms, "field 'rcyRooms'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.llEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'llEmptyView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ThemeFilterActivity target = this.target;
        // unbind works once per binding, and a second call throws instead of quietly doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so the binding no longer holds the activity.
        this.target = null;

        target.flBack = null;
        target.tvThemeName = null;
        target.tvRoomNumber = null;
        target.evSearchKey = null;
        target.flMap = null;
        target.tvTip = null;
        target.rcyRooms = null;
        target.refreshLayout = null;
        target.llEmptyView = null;
    }
}
