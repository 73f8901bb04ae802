/*
 * Static helpers for the face and ID-card screens. They build session ids and write image data to
 * JPEG files, short-lived ones in the cache dir and kept ones in the files dir, returning paths
 * that later code reads.
 */
package com.mivano.bajieloan.business.quickauth.face.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

/**
 * Small helpers of the face and ID-card screens: ids and image files.
 */
public class ConUtil {

    /**
     * An id for one detection session: the time in hex followed by a random part.
     */
    public static String generateId(long time) {
        // For example a time of 255 gives "ff-" plus the random part; a negative random int prints
        // as eight hex digits, so -1 gives "ffffffff".
        return Long.toHexString(time) + "-" + Integer.toHexString(new Random().nextInt());
    }

    /**
     * Writes the image bytes to key.jpg in the cache dir and returns the file's path, or null when
     * it cannot be written. The uploader reads the file from that path.
     */
    public static String encodeImage(Context context, byte[] data, String key) {
        // The same key overwrites the earlier file.
        File file = new File(context.getCacheDir(), key + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(data);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on both the success and the failure path, after the return value is computed.
            close(out);
        }
    }

    /**
     * Saves the bitmap as name.jpg in the app's files dir, where it stays for later screens, and
     * returns the file's path, or null when it cannot be written.
     */
    public static String saveBitmap(Context context, Bitmap bitmap, String name) {
        File file = new File(context.getFilesDir(), name + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 90 of 100; a failed compress returns null.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                return null;
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            close(out);
        }
    }

    /**
     * Close errors are ignored because the path or null is already decided.
     */
    private static void close(FileOutputStream out) {
        if (out != null) {
            try {
                out.close();
            } catch (IOException ignored) {
            }
        }
    }
}
