/*
 * Writes an error-level log line under the fixed tag dpx.
 */
package com.caldemex.dpxlibrary.utils;

/**
 * 日志
 */
public class Log {

    public static void e(String msg) {
        android.util.Log.e("dpx", msg);
    }
}
