// Stand-in for the Umeng analytics SDK (not served by any registry): keeps what the app reports in memory.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MobclickAgent {
    private static final List<String> events = Collections.synchronizedList(new ArrayList<String>());
    static boolean debugMode;
    static boolean activityDurationTrack = true;
    static String profileId;
    static String currentPage;
    static String resumedActivity;

    /** The event ids reported so far, in order. */
    public static List<String> getEvents() {
        return events;
    }

    public static void onEvent(Context context, String eventId) {
        events.add(eventId);
    }

    public static void onPageStart(String page) {
        currentPage = page;
    }

    public static void onPageEnd(String page) {
        if (page != null && page.equals(currentPage)) {
            currentPage = null;
        }
    }

    public static void onResume(Context context) {
        resumedActivity = context.getClass().getName();
    }

    public static void onPause(Context context) {
        if (context.getClass().getName().equals(resumedActivity)) {
            resumedActivity = null;
        }
    }

    public static void openActivityDurationTrack(boolean track) {
        activityDurationTrack = track;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void onProfileSignIn(String userId) {
        profileId = userId;
    }

    public static void onProfileSignOff() {
        profileId = null;
    }
}
