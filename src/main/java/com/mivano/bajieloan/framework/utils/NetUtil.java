/*
 * Answers connectivity questions through the system ConnectivityManager: whether any network is
 * active, and whether the active one is Wi-Fi. It also keeps a static override flag with a plain
 * getter and setter.
 */
package com.mivano.bajieloan.framework.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络工具类
 */
public class NetUtil {

    private static boolean networkOverride = false;

    public static boolean getNetworkOverride() {
        return networkOverride;
    }

    public static void setNetworkOverride(boolean status) {
        NetUtil.networkOverride = status;
    }

    public static boolean isNetworkAvailable(Context context) {
        // Counts as available only when a context is given and an active network exists;
        // reachability is not tested.
        if (null != context && null != getActiveNetworkInfo(context)) {
            return true;
        }
        return false;

    }

    public static boolean isWifi(Context context) {
        return getNetworkType(context) == ConnectivityManager.TYPE_WIFI;
    }

    private static int getNetworkType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null) {
            // -1 matches no network type, so isWifi returns false when no network is active.
            return -1;
        }
        return info.getType();
    }

    public static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = getConnectivityManager(context);
        if (cm == null) {
            return null;
        }
        return cm.getActiveNetworkInfo();
    }

    private static ConnectivityManager getConnectivityManager(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
