// Stand-in for the AMap location SDK (com.amap.api.location), not the real library: answers from the system property amap.location = "lat,lng,city", or with an error when it is not set.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Each startLocation() answers once, on the main thread, through the listener. */
public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (started && listener != null) listener.onLocationChanged(locate());
            }
        });
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    static AMapLocation locate() {
        AMapLocation location = new AMapLocation("amap");
        String setting = System.getProperty("amap.location");
        String[] parts = setting == null ? new String[0] : setting.split(",", 3);
        try {
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
            location.setCity(parts[2].trim());
        } catch (RuntimeException e) {
            location.setErrorCode(12);
        }
        return location;
    }
}
