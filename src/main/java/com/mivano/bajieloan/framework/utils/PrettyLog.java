/*
 * Sends each string of an array to logcat as its own entry; the debug path also passes the whole
 * array to LogFileUtil.
 */
package com.mivano.bajieloan.framework.utils;

import android.util.Log;

/**
 * 多行日志, 每行一条
 */
public class PrettyLog {
    private static final String TAG = "PrettyLog";

    public static void printLines(String tag, String[] lines) {
        for (String line : lines) {
            Log.d(tag, line);
        }
        // 日志开关打开时 (LogActivity) 也写入日志文件
        LogFileUtil.writeLogs(lines);
    }

    public static void log(String[] lines) {
        printLines(TAG, lines);
    }

    /**
     * Error lines go to logcat only; unlike printLines, nothing reaches LogFileUtil.
     */
    public static void logError(String[] lines) {
        for (String line : lines) {
            Log.e(TAG, line);
        }
    }
}
