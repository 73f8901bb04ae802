// Stand-in for an internal of the Umeng analytics SDK (not served by any registry): the online config, kept in preferences.
package u.aly;

import android.content.Context;
import android.content.SharedPreferences;

public class g {
    private static g instance;
    private final SharedPreferences prefs;

    private g(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("umeng_online_config", Context.MODE_PRIVATE);
    }

    public static synchronized g a(Context context) {
        if (instance == null) {
            instance = new g(context);
        }
        return instance;
    }

    /** The config as stored now. */
    public a b() {
        return new a(prefs.getLong("report_interval", -1L), prefs.getInt("latent_window", -1));
    }

    public static class a {
        private final long interval;
        private final int window;

        a(long interval, int window) {
            this.interval = interval;
            this.window = window;
        }

        /** The interval (ms) after which a report is spread, or the default when unset. */
        public long a(long def) {
            return interval < 0 ? def : interval;
        }

        /** The latency window (ms), or the default when unset. */
        public int b(int def) {
            return window < 0 ? def : window;
        }
    }
}
