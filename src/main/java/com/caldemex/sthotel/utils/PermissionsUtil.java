/*
 * Asks for runtime permissions and reports one outcome to an IPermissionsResult. chekPermissions
 * stores the listener in the shared instance and either succeeds at once or requests only the
 * missing permissions. The activity must then forward its onRequestPermissionsResult here, where
 * the stored listener gets success or fail.
 */
package com.caldemex.sthotel.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：全部已授权时直接成功，否则申请后在onRequestPermissionsResult中判断
 */
public class PermissionsUtil {

    private static final int REQUEST_CODE = 100;
    private static PermissionsUtil instance = new PermissionsUtil();
    private IPermissionsResult permissionsResult;

    public static PermissionsUtil getInstance() {
        return instance;
    }

    public void chekPermissions(Activity activity, String[] permissions, IPermissionsResult result) {
        // Stored before checking, so a second call made before the answer arrives replaces the
        // first listener.
        permissionsResult = result;
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            result.success();
        } else {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), REQUEST_CODE);
        }
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Results carrying another request code, or arriving before any check, are ignored.
        if (requestCode != REQUEST_CODE || permissionsResult == null) {
            return;
        }
        // A single denial means fail, while an empty grantResults array falls through to success.
        for (int grant : grantResults) {
            if (grant != PackageManager.PERMISSION_GRANTED) {
                permissionsResult.fail();
                return;
            }
        }
        permissionsResult.success();
    }

    public interface IPermissionsResult {
        void success();

        void fail();
    }
}
