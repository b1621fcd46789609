/*
 * Shows toasts on the application context; any duration other than LENGTH_LONG is treated as
 * LENGTH_SHORT, and a resource id is turned into text first.
 */
package com.caldemex.dpxlibrary.utils;

import android.widget.Toast;

import com.caldemex.dpxlibrary.base.DPXApp;

/**
 * 提示
 */
public class Toastutils {

    public static void show(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void show(int resId, int duration) {
        show(DPXApp.getContext().getString(resId), duration);
    }

    public static void show(String msg, int duration) {
        Toast.makeText(DPXApp.getContext(), msg, duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
