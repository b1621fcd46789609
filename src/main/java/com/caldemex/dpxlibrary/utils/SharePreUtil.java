/*
 * Reads and writes strings and booleans in a single private preferences file named dpx_share_pre,
 * through the application context from DPXApp, so DPXApp.onCreate must have run before any call.
 */
package com.caldemex.dpxlibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.caldemex.dpxlibrary.base.DPXApp;

/**
 * SharedPreferences存取
 */
public class SharePreUtil {

    private static SharePreUtil instance = new SharePreUtil();

    public static SharePreUtil getInstance() {
        return instance;
    }

    private SharedPreferences preferences() {
        return DPXApp.getContext().getSharedPreferences("dpx_share_pre", Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, but the next get sees the new value in memory
        // right away.
        preferences().edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return preferences().getString(key, "");
    }

    public void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }
}
