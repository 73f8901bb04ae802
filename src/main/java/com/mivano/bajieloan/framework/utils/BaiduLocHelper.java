/*
 * Stores a scene number given by the caller and the system's last known network location in static
 * fields, and each call overwrites both.
 */
package com.mivano.bajieloan.framework.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.mivano.bajieloan.core.BajieApplication;

/**
 * 定位 (场景号由调用方给出). 只取系统最后一次已知位置, 记在 lastLocation 中
 */
public class BaiduLocHelper {
    public static int lastScene;
    public static Location lastLocation;

    public static void requestLocation(int scene) {
        lastScene = scene;
        try {
            LocationManager manager = (LocationManager) BajieApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
            // Returns at once with a cached fix and starts no new request, so the result may be
            // null or old.
            lastLocation = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException e) {
            // Without location permission the call throws, and the location is then cleared rather
            // than kept from an earlier call.
            lastLocation = null;
        }
    }
}
