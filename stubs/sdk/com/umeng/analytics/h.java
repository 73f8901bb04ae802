// Stand-in for an internal of the Umeng analytics SDK (not served by any registry): the per-context analytics state.
package com.umeng.analytics;

import android.content.Context;

public class h {
    private static h instance;
    private final Context context;

    private h(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized h a(Context context) {
        if (instance == null) {
            instance = new h(context);
        }
        return instance;
    }

    /** Whether the SDK runs in debug mode, where reports go out at once. */
    public boolean g() {
        return MobclickAgent.debugMode;
    }
}
