/*
 * Runs one location fix through the AMap client and hands the result to a Call on the activity's
 * UI thread. The constructor starts locating at once, so getInstance both builds and starts the
 * request, and the first onLocationChanged stops and destroys the client, so each instance
 * delivers at most one result.
 */
package com.caldemex.sthotel.utils;

import android.app.Activity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;

/**
 * 单次定位，结果在主线程回调
 */
public class GetLocationUtil implements AMapLocationListener {
    private final Activity activity;
    private final Call call;
    private final AMapLocationClient client;

    /**
     * The client is built on the application context, and the activity is kept only to post the
     * result to its UI thread.
     */
    private GetLocationUtil(Activity activity, Call call) {
        this.activity = activity;
        this.call = call;
        client = new AMapLocationClient(activity.getApplicationContext());
        client.setLocationListener(this);
        client.startLocation();
    }

    public static GetLocationUtil getInstance(Activity activity, Call call) {
        return new GetLocationUtil(activity, call);
    }

    @Override
    public void onLocationChanged(final AMapLocation aMapLocation) {
        client.stopLocation();
        client.onDestroy();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null location or any nonzero error code goes to errorBack, which can therefore
                // receive null.
                if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                    call.callBack(aMapLocation);
                } else {
                    call.errorBack(aMapLocation);
                }
            }
        });
    }

    public interface Call {
        void callBack(AMapLocation aMapLocation);

        void errorBack(AMapLocation aMapLocation);
    }
}
