// Stand-in for the AMap 3D map SDK (com.amap.api.maps), not the real library: an empty map that keeps what it is given.
package com.amap.api.maps;

public class UiSettings {
    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }
}
