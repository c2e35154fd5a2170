package com.dalterex.libs.comnutils.utils;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class LatchUtils {

    private LatchUtils() {
    }

    /** Waits up to timeoutMs for the latch; true when it reached zero, false on timeout or interrupt. */
    public static boolean await(CountDownLatch latch, long timeoutMs) {
        try {
            return latch.await(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }
}
