/*
 * Reads the app's own version code and application meta-data from the package manager. It returns
 * 0 or null when the lookup fails.
 */
package com.mivano.bajieloan.framework.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class PackageUtil {

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // 0 signals that the package info could not be read.
            return 0;
        }
    }

    /**
     * manifest 中 application 的 meta-data, 没有时返回 null
     */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // getString also returns null when the key exists but holds a non-string value, such
            // as an integer meta-data entry.
            return info.metaData == null ? null : info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
