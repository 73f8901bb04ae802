/*
 * Builds the absolute path of the liveness model file under the app's files directory; whether the
 * file exists is not checked.
 */
package com.mivano.bajieloan.business.quickauth.face.util;

import android.content.Context;

import java.io.File;

public class Util {

    /**
     * Path of the liveness model file in the app's files dir, as the detector's init takes it.
     */
    public static String getModelPath(Context context) {
        return new File(context.getFilesDir(), "livenessmodel").getAbsolutePath();
    }
}
