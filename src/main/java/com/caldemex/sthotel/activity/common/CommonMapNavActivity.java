/*
 * Plans a driving route with AMap navigation from a start point to an end point, both taken as
 * string extras, and starts GPS guidance once the route is ready; a failure shows a message
 * instead. The navigation view receives create, resume, pause and destroy, and onDestroy removes
 * this listener and stops navigation on the shared AMapNavi instance.
 */
package com.caldemex.sthotel.activity.common;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.enums.NaviType;
import com.amap.api.navi.model.NaviLatLng;
import com.caldemex.sthotel.R;
import com.caldemex.sthotel.base.BaseActivity;

import java.util.Collections;

/**
 * Drives from the device position (map_s_lat / map_s_long) to the building ("lat" / "lng", as
 * OrderDetailActivity sends them).
 */
public class CommonMapNavActivity extends BaseActivity implements AMapNaviListener {
    @BindView(R.id.navi_view)
    AMapNaviView mAMapNaviView;

    private AMapNavi mAMapNavi;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_common_map_nav);
        ButterKnife.bind(this);
        // Passes the saved state to the view, which then follows the Activity lifecycle through
        // the forwarding methods below.
        mAMapNaviView.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        mAMapNavi = AMapNavi.getInstance(getApplicationContext());
        mAMapNavi.addAMapNaviListener(this);
        // A missing extra throws a NullPointerException and a non-numeric one throws a
        // NumberFormatException.
        NaviLatLng start = new NaviLatLng(Double.parseDouble(getIntent().getStringExtra(JumpUtil.MAP_S_LAT)), Double.parseDouble(getIntent().getStringExtra(JumpUtil.MAP_S_LONG)));
        NaviLatLng end = new NaviLatLng(Double.parseDouble(getIntent().getStringExtra("lat")), Double.parseDouble(getIntent().getStringExtra("lng")));
        // One start point and one end point, no waypoints, strategy 0; the result arrives through
        // onCalculateRouteSuccess or onCalculateRouteFailure.
        mAMapNavi.calculateDriveRoute(Collections.singletonList(start), Collections.singletonList(end), null, 0);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onCalculateRouteSuccess(int[] routeIds) {
        // Starts guidance with real GPS positions rather than simulated travel.
        mAMapNavi.startNavi(NaviType.GPS);
    }

    @Override
    public void onCalculateRouteFailure(int errorInfo) {
        showSnake("路线规划失败");
    }

    @Override
    public void onResume() {
        super.onResume();
        mAMapNaviView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mAMapNaviView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAMapNaviView.onDestroy();
        // mAMapNavi is null if initData never ran.
        if (mAMapNavi != null) {
            mAMapNavi.removeAMapNaviListener(this);
            mAMapNavi.stopNavi();
        }
    }
}
