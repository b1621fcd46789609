/*
 * Reads the app's own package info and compares dot-separated version strings part by part.
 */
package com.caldemex.sthotel.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用版本
 */
public class SystemUtil {

    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty PackageInfo rather than null, so callers get default fields such as
            // a null versionName instead of a null object.
            return new PackageInfo();
        }
    }

    /**
     * 比较点分版本号：本地版本较旧时小于0，相同时为0，较新时大于0
     */
    public static int compareVersion(String local, String remote) {
        String[] localParts = local.split("\\.");
        String[] remoteParts = remote.split("\\.");
        // Missing parts count as 0 and parts compare as integers: "1.2" vs "1.2.0" gives 0, "1.10"
        // vs "1.9" gives 1, and "1.2" vs "1.3" gives -1. A non-numeric part throws
        // NumberFormatException.
        for (int i = 0; i < Math.max(localParts.length, remoteParts.length); i++) {
            int localNumber = i < localParts.length ? Integer.parseInt(localParts[i].trim()) : 0;
            int remoteNumber = i < remoteParts.length ? Integer.parseInt(remoteParts[i].trim()) : 0;
            if (localNumber != remoteNumber) {
                return localNumber < remoteNumber ? -1 : 1;
            }
        }
        return 0;
    }
}
