package com.dalterex.libs.comnutils.utils;

import java.util.Timer;

/**
 * A timer whose thread carries a name, and that tells whether it was cancelled.
 */
public class NamedTimer extends Timer {

    private volatile boolean cancelled;

    public NamedTimer(String name) {
        super(name, true);
    }

    @Override
    public void cancel() {
        cancelled = true;
        super.cancel();
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
