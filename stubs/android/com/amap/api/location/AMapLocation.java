// Stand-in for the AMap location SDK (com.amap.api.location), not the real library: answers from the system property amap.location = "lat,lng,city", or with an error when it is not set.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private String city;
    private int errorCode;

    public AMapLocation(String provider) {
        super(provider);
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /** 0 when located. */
    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
