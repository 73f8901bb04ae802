/*
 * Keeps the screen's pixel width and height in static fields, which stay 0 until setup() runs.
 */
package com.mivano.bajieloan.business.quickauth.face.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels, kept for laying out the camera preview.
 */
public class Screen {
    public static int width;
    public static int height;

    public static void setup(Activity activity) {
        // The metrics follow the orientation at the time of the call, so setup() has to run again
        // after a rotation for the values to match.
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        width = metrics.widthPixels;
        height = metrics.heightPixels;
    }
}
