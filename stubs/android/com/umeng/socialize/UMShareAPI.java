// Stand-in for the Umeng share/auth SDK (com.umeng.socialize), not the real library.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * Sign-in service: getPlatformInfo answers, on the main thread, with the platform user's fields
 * taken from the system property umeng.user ("uid=1;name=Ann;iconurl=..."), or with an error when
 * it is not set.
 */
public class UMShareAPI {
    public static final int ACTION_GET_INFO = 2;
    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        final String setting = System.getProperty("umeng.user");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (setting == null || setting.trim().isEmpty()) {
                    listener.onError(platform, ACTION_GET_INFO, new IllegalStateException("no " + platform + " user: set umeng.user"));
                    return;
                }
                Map<String, String> data = new HashMap<>();
                for (String pair : setting.split(";")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) data.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                }
                listener.onComplete(platform, ACTION_GET_INFO, data);
            }
        });
    }
}
