/*
 * Application subclass that keeps a static handle to itself, installs the Android log adapter for
 * Logger, and tracks the activities that BaseActivity registers. When the token is reported
 * invalid, it clears the login flag and the stored token, starts the login screen from the top
 * activity, and finishes every tracked activity.
 */
package com.caldemex.sthotel.base;

import android.app.Activity;

import com.caldemex.dpxlibrary.base.DPXApp;
import com.caldemex.dpxlibrary.network.rxJava.Constants;
import com.caldemex.dpxlibrary.utils.JumpItent;
import com.caldemex.dpxlibrary.utils.SharePreUtil;
import com.caldemex.sthotel.activity.login.view.LoginMainActivity;
import com.caldemex.sthotel.manager.STManager;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import java.util.LinkedList;

/**
 * 应用入口
 */
public class App extends DPXApp {

    private static App instance;
    /**
     * Filled by BaseActivity.onCreate and emptied by BaseActivity.onDestroy, so only BaseActivity
     * subclasses appear here.
     */
    public LinkedList<Activity> activitys = new LinkedList<>();

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be set before C's static paths or STDBManager.getDatabase are first used, since
        // both read getInstance.
        instance = this;
        Logger.addLogAdapter(new AndroidLogAdapter());
    }

    /**
     * 登录失效：清除登录状态，关闭所有页面，回到登录首页
     */
    @Override
    public void onTokenInvalid() {
        STManager.getInstance().setLogin(false);
        SharePreUtil.getInstance().putString(Constants.TokenKey, "");
        Activity top = getTopActivity();
        if (top != null) {
            // The jump is started before the loop below, so the login screen is launched from a
            // live activity.
            JumpItent.jump(top, LoginMainActivity.class);
        }
        // A copy is iterated so that removals made by BaseActivity.onDestroy cannot change the
        // list under the loop.
        for (Activity activity : new LinkedList<>(activitys)) {
            activity.finish();
        }
    }
}
