// Stand-in for the AMap navigation SDK (com.amap.api.navi), not the real library: keeps the route it is given, draws nothing.
package com.amap.api.navi;

import android.content.Context;

import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class AMapNavi {
    private static AMapNavi instance;
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private AMapNaviPath path;
    private boolean navigating;

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) instance = new AMapNavi();
        return instance;
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        listeners.add(listener);
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    /** Keeps the first start and the first destination and tells the listeners; false when either is missing. */
    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        boolean ok = from != null && !from.isEmpty() && to != null && !to.isEmpty();
        path = ok ? new AMapNaviPath(from.get(0), to.get(0)) : null;
        for (AMapNaviListener listener : new ArrayList<>(listeners)) {
            if (ok) listener.onCalculateRouteSuccess(new int[]{1});
            else listener.onCalculateRouteFailure(1);
        }
        return ok;
    }

    public AMapNaviPath getNaviPath() {
        return path;
    }

    public boolean startNavi(int naviType) {
        navigating = path != null;
        return navigating;
    }

    public boolean isNavigating() {
        return navigating;
    }

    public void stopNavi() {
        navigating = false;
    }
}
