/*
 * Keeps the running Application in a static field during onCreate so any code can reach the app
 * context, and tracks the Activity most recently created or resumed through lifecycle callbacks.
 * SharePreUtil and Toastutils read the context through getContext, so they work only after
 * onCreate has run; before that, instance is null and getContext throws a NullPointerException.
 */
package com.caldemex.dpxlibrary.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * 基础Application：保存实例并跟踪当前前台的Activity
 */
public class DPXApp extends Application {

    private static DPXApp instance;
    /**
     * Set on create and on resume, so after backing out of a screen the resumed Activity
     * underneath becomes the value again.
     */
    private Activity topActivity;

    public static DPXApp getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                topActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                topActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public Activity getTopActivity() {
        return topActivity;
    }

    /**
     * 登录信息失效（HTTP 401）时调用，由应用重写
     */
    public void onTokenInvalid() {
    }
}
