// Stand-in for an internal of the Umeng analytics SDK (not served by any registry): the device id.
package u.aly;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class c {
    /** The IMEI where readable, else the Android id. */
    public static String a(Context context) {
        String id = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                id = tm.getDeviceId();
            }
        } catch (RuntimeException e) {
            // no phone permission
        }
        if (id == null || id.length() == 0) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id;
    }
}
