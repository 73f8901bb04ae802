/*
 * Thin wrapper over android.util.Log that logs debug, info and error messages under one fixed tag,
 * or under a caller-given tag for logInfoWithTag. It does nothing while enabled is false.
 */
package com.mivano.bajieloan.framework.utils;

import android.util.Log;

/**
 * 日志辅助类
 *
 */
public class LogUtils {
    private static final Object lock = new Object();
    private static long lastLogTime = 0L;

    private static String tag = "LOG_BAJIELOAN";
    /**
     * False by default, so every call is dropped until a caller sets it.
     */
    public static boolean enabled = false;

    public static void logDebug(String text) {
        if (!enabled) {
            return;
        }

        Log.d(tag, text);
    }

    public static void logInfo(String text) {
        if (!enabled) {
            return;
        }

        Log.i(tag, text);
    }

    public static void logInfoWithTag(String tagNew, String text) {
        if (!enabled) {
            return;
        }

        Log.i(tagNew, text);
    }

    public static void logError(String text) {
        if (!enabled) {
            return;
        }
        Log.e(tag, text);
    }
}
