/*
 * Shows an AMap map in a fragment under a title taken from the intent and, if both coordinate
 * extras are present, puts a centred marker there and animates the camera to it. initView creates
 * the fragment and keeps its map in mMap, which initData then uses, so initView must run first. On
 * finish, an optional exit animation from the intent is applied.
 */
package com.caldemex.sthotel.activity.common;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.caldemex.sthotel.R;
import com.caldemex.sthotel.base.BaseActivity;

/**
 * A full-screen map with a marker on the place whose map_long / map_lat JumpUtil.openMapViewContent sends.
 */
public class CommonMapActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private AMap mMap;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_common_map);
        ButterKnife.bind(this);
        try {
            // Initialises the maps SDK before the fragment is created; a RemoteException is only
            // printed, and setup continues.
            MapsInitializer.initialize(this);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        SupportMapFragment supportMapFragment = new SupportMapFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.map, supportMapFragment).commit();
        mMap = supportMapFragment.getMap();
    }

    @Override
    protected void initData() {
        tvTitle.setText(getIntent().getStringExtra(JumpUtil.WEB_TITLE));
        String lng = getIntent().getStringExtra(JumpUtil.MAP_LONG);
        String lat = getIntent().getStringExtra(JumpUtil.MAP_LAT);
        if (lng != null && lat != null) {
            // LatLng takes latitude first, while the intent values are read as longitude and then
            // latitude; a non-numeric string throws NumberFormatException.
            LatLng latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
            // Anchor 0.5, 0.5 centres the gps icon on the point instead of placing its bottom edge
            // there.
            mMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.gps))
                    .anchor(0.5f, 0.5f).position(latLng));
            // Zoom 14, animated over 1000 ms, with no completion callback.
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14f), 1000, null);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void finish() {
        super.finish();
        // -1 means no animation was passed. Otherwise this screen exits with the given animation
        // while the one below enters with anim_house_scale_max; the call comes after super.finish
        // so that it applies to this closing.
        int inAnima = getIntent().getIntExtra(JumpUtil.WEB_DISMISS_ANIMATION, -1);
        if (inAnima != -1) {
            overridePendingTransition(R.anim.anim_house_scale_max, inAnima);
        }
    }

    @Override
    public void onClick(View v) {
        // Only ib_back is handled, and it acts like the system back key.
        switch (v.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
        }
    }
}
