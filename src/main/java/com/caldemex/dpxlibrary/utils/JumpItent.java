/*
 * Starts an Activity by class from the given Activity, with optional extras and an option to
 * finish the caller, or starts it for a result with a request code. The overloads without those
 * arguments call the full forms with null extras or finishSelf set to false.
 */
package com.caldemex.dpxlibrary.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 页面跳转
 */
public class JumpItent {

    public static void jump(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    public static void jump(Activity activity, Class<?> cls, Bundle bundle) {
        jump(activity, cls, false, bundle);
    }

    public static void jump(Activity activity, Class<?> cls, boolean finishSelf) {
        jump(activity, cls, finishSelf, null);
    }

    public static void jump(Activity activity, Class<?> cls, boolean finishSelf, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
        // finish runs after startActivity, so the new page has already been launched when the
        // current one closes.
        if (finishSelf) {
            activity.finish();
        }
    }

    public static void jump(Activity activity, Class<?> cls, int requestCode) {
        jump(activity, cls, null, requestCode);
    }

    public static void jump(Activity activity, Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
