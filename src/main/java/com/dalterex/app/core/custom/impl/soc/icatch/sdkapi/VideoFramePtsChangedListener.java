/*
 * Callback whose single method reports a video frame's new pts value.
 */
package com.dalterex.app.core.custom.impl.soc.icatch.sdkapi;

public interface VideoFramePtsChangedListener {
    void onFramePtsChanged(double pts);
}
