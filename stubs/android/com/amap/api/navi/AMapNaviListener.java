// Stand-in for the AMap navigation SDK (com.amap.api.navi), not the real library: keeps the route it is given, draws nothing.
package com.amap.api.navi;

public interface AMapNaviListener {
    void onCalculateRouteSuccess(int[] routeIds);

    void onCalculateRouteFailure(int errorInfo);
}
