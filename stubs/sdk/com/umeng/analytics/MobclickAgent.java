// Stand-in for the Umeng analytics SDK (not served by any registry): reports go nowhere; only the
// debug mode is kept, which the SDK's internals (com.umeng.analytics.h) read.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    static boolean debugMode;

    /**
     * Empty in this stub; the real Umeng SDK records the event for upload.
     */
    public static void onEvent(Context context, String eventId) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void openActivityDurationTrack(boolean track) {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void onProfileSignIn(String userId) {
    }

    public static void onProfileSignOff() {
    }
}
