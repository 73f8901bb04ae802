/*
 * Collects device identifiers and the app version, and caches each identifier in a static field
 * after the first non-null lookup. getUdid builds one app-wide id from them. It returns the
 * in-memory value first, then the value persisted in preferences; if neither exists, it generates,
 * hashes and persists a new id.
 */
package com.mivano.bajieloan.framework.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.mivano.bajieloan.core.BajieApplication;
import com.mivano.bajieloan.manager.PreferenceManager;

/**
 * 系统相关属性工具类
 */
public class SystemUtil {
    private static String udid;

    private static String macAddress = null;
    private static String imei = null;
    private static String androidId = null;

    public static String getMacAddress(Context context) {
        // A null result is not cached, so the lookup repeats on the next call; a null context just
        // returns the cached value.
        if ((macAddress == null) && (context != null)) {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if ((wifiManager != null) && (wifiManager.getConnectionInfo() != null)) {
                macAddress = wifiManager.getConnectionInfo().getMacAddress();
            }
        }
        return macAddress;
    }

    public static String getAndroidId(Context context) {
        if (androidId == null) {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return androidId;
    }

    public static String getImei(Context context) {
        if ((imei == null) && (context != null)) {

            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                imei = telephonyManager.getDeviceId();
            }
        }
        return imei;
    }

    public static String getVersionName(Context context) {
        String version = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            // Context, pm or packageName is null
            e.printStackTrace();
        }
        // Returns an empty string when the package lookup fails.
        return version;
    }

    /**
     * 获取 udid
     */
    public static String getUdid() {

        if (!TextUtils.isEmpty(udid)) {
            return udid;
        }
        udid = PreferenceManager.getString("UDID_PREFRENCE_KEY", "");
        if (!TextUtils.isEmpty(udid)) {
            return udid;
        }

        // The id is the current time in milliseconds plus the first non-empty value among IMEI,
        // MAC and Android ID, or a fixed fallback word. For example, time 12345 with IMEI "X"
        // hashes "12345X". Because the time differs on each generation, the id stays stable only
        // through the preference saved below.
        String id = Long.toString(System.currentTimeMillis());
        String imei = SystemUtil.getImei(BajieApplication.getInstance());
        String mac = SystemUtil.getMacAddress(BajieApplication.getInstance());
        String anid = SystemUtil.getAndroidId(BajieApplication.getInstance());
        if (!TextUtils.isEmpty(imei)) {
            udid = id + imei;
        } else if (!TextUtils.isEmpty(mac)) {
            udid = id + mac;
        } else if (!TextUtils.isEmpty(anid)) {
            udid = id + anid;
        } else {
            udid = id + "lameandroiddevice";
        }
        // Hashing gives a 32-character id whichever source was used.
        udid = MD5Util.md5(udid);

        PreferenceManager.putString("UDID_PREFRENCE_KEY", udid);

        return udid;
    }
}
