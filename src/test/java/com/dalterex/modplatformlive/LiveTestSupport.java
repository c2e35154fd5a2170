/*
 * Polls a condition every 20 ms for up to 20 seconds from the call, idling Robolectric's main
 * looper before each check, and fails the test with the given label once that deadline has passed.
 */
package com.dalterex.modplatformlive;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Waits for work done on other threads, running the main looper meanwhile. */
final class LiveTestSupport {

    private LiveTestSupport() {
    }

    static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
