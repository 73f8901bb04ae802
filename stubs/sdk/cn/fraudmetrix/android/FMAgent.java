// Stand-in for the Tongdun device-fingerprint SDK (not served by any registry): a device blackbox string.
package cn.fraudmetrix.android;

import android.util.Base64;

import java.security.SecureRandom;

public class FMAgent {
    private static String blackbox;

    /** The blackbox of this device: a random token, the same for the whole process. */
    public static synchronized String a() {
        if (blackbox == null) {
            byte[] bytes = new byte[32];
            new SecureRandom().nextBytes(bytes);
            blackbox = Base64.encodeToString(bytes, Base64.NO_WRAP | Base64.URL_SAFE);
        }
        return blackbox;
    }
}
