// Stand-in for the AMap location SDK (com.amap.api.location), not the real library: answers from the system property amap.location = "lat,lng,city", or with an error when it is not set.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
