// Stand-in for an internal of the Umeng analytics SDK (not served by any registry): spreads uploads over a window.
package com.umeng.analytics;

import java.util.Random;

public class b {
    /** A delay in [0, window) ms, fixed per device id (random when there is none). */
    public static long a(int window, String deviceId) {
        if (window <= 0) {
            return 0L;
        }
        int seed = deviceId == null || deviceId.length() == 0 ? new Random().nextInt() : deviceId.hashCode();
        return (seed & 0x7fffffff) % window;
    }
}
