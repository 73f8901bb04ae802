/*
 * Appends liveness detection events to a log file in the app's cache directory. Each call writes
 * one line with the current epoch milliseconds, the session id and the event, separated by spaces.
 */
package com.mivano.bajieloan.business.quickauth.face.util;

import com.mivano.bajieloan.core.BajieApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Log of liveness detection events, one line each, in the app's cache dir.
 */
public class IFile {
    private static final String LOG_NAME = "meglive_events.log";

    /**
     * Appends "time session event".
     */
    public void writeEvent(String sessionId, String event) {
        // Locking on the class rather than the instance keeps lines from different IFile objects
        // from interleaving in the shared file.
        synchronized (IFile.class) {
            FileWriter writer = null;
            try {
                // The second argument true opens the file for appending and creates it if absent.
                // BajieApplication must have run onCreate so that getContext() is set.
                writer = new FileWriter(new File(BajieApplication.getContext().getCacheDir(), LOG_NAME), true);
                writer.write(System.currentTimeMillis() + " " + sessionId + " " + event + "\n");
            } catch (IOException e) {
                // A failed write only prints the stack trace; the event is lost and the caller is
                // not told.
                e.printStackTrace();
            } finally {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
    }
}
