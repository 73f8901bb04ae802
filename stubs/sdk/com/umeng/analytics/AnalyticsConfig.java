// Stand-in for the Umeng analytics SDK (not served by any registry): its settings.
package com.umeng.analytics;

public class AnalyticsConfig {
    /** The upload latency window in ms; 0 or out of range means the default. */
    public static int sLatentWindow = 0;
    static boolean encrypt;

    public static void enableEncrypt(boolean enable) {
        encrypt = enable;
    }
}
