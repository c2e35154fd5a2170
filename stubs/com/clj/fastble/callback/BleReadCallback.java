/* Stand-in for FastBle's read callback (see BleManager). */
package com.clj.fastble.callback;

public abstract class BleReadCallback {
    public abstract void onReadSuccess(byte[] data);

    public abstract void onReadFailure(String reason);
}
