/*
 * Base for Robolectric test classes that need the local backend running: it starts the backend
 * once before the class's tests and stops it after them.
 */
package com.mivano.bajieloan;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Backend;

/** A test class whose app talks to the stand-in backend, started for the class (port 443 is the machine's). */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {
    /**
     * The instance returned by Backend.start, for subclasses to use.
     */
    protected static Backend backend;

    /**
     * Runs once before the first test of each subclass.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start();
    }

    /**
     * Runs once after the last test of the class.
     */
    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }
}
