/*
 * Polls the main looper in rounds until a deadline measured with System.nanoTime. Each round idles
 * the looper, tests the condition, then sleeps 10 ms so network threads can progress.
 */
package com.mivano.bajieloan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Waiting under the PAUSED looper: the app's network work runs on real threads, its callbacks on the main looper. */
public final class Waits {
    private Waits() {
    }

    /** Runs what is posted to the main looper until done holds, for at most timeoutMs. */
    public static boolean idleMainUntil(BooleanSupplier done, long timeoutMs) throws InterruptedException {
        // For example, 10000 ms becomes 10,000,000,000 ns; nanoTime does not follow wall-clock
        // changes.
        long deadline = System.nanoTime() + timeoutMs * 1_000_000L;
        while (System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            // The sleep gives network threads time to finish and post their callbacks for the next
            // idle.
            Thread.sleep(10);
        }
        return false;
    }

    /** Lets the app run (main looper and network) for a while. */
    public static void run(long millis) throws InterruptedException {
        // The condition is never true, so this always spends the full time; the false result is
        // dropped.
        idleMainUntil(() -> false, millis);
    }
}
