/*
 * Turns the callback-based read and write of the shared FastBle manager into calls that block.
 * Each call picks the first connected device, starts the operation and then waits on a one-count
 * latch that the success or failure callback releases. The result comes back as a CmdResponse: it
 * is marked failed with null data when no device is connected, when the operation fails, or when
 * the wait ends before any callback.
 */
package ble;

import android.content.Context;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.dalterex.libs.comnutils.utils.LatchUtils;
import com.dalterex.libs.transport.model.CmdResponse;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Sends camera commands over Bluetooth (FastBle) and waits for the reply, on the caller's (worker) thread.
 */
public class BleCmdManager {

    /** The camera's command service. */
    public static final String SERVICE = "camera_cmd";
    /**
     * Wait limit passed to LatchUtils.await for every read and write.
     */
    private static final long TIMEOUT_MS = 5000;

    public BleCmdManager(Context context) {
        // Initializes the shared manager with the given context; every other method uses that same
        // singleton.
        BleManager.getInstance().init(context);
    }

    /** Bluetooth is on and a camera is connected. */
    public boolean isReady() {
        // False when Bluetooth is off or when no device is connected.
        return BleManager.getInstance().isBlueEnable() && !BleManager.getInstance().getAllConnectedDevice().isEmpty();
    }

    /** The connected device with that address, or null. */
    public BleDevice getConnectedDevice(String mac) {
        List<BleDevice> devices = BleManager.getInstance().getAllConnectedDevice();
        for (BleDevice d : devices) {
            // Addresses are compared ignoring case, so upper- and lower-case forms of the same
            // address match.
            if (d.getMac().equalsIgnoreCase(mac)) {
                return d;
            }
        }
        return null;
    }

    private BleDevice connected() {
        List<BleDevice> devices = BleManager.getInstance().getAllConnectedDevice();
        // With several devices connected, commands always go to the first one in the returned
        // list.
        return devices.isEmpty() ? null : devices.get(0);
    }

    /** Reads the command's value from the connected camera. */
    public CmdResponse query(BleCmd cmd) {
        BleDevice device = connected();
        if (device == null) {
            return new CmdResponse(false, null);
        }
        // A one-element array, because the anonymous callback can only capture effectively final
        // locals. It is preset to failure, so a failure or timeout returns it unchanged.
        final CmdResponse[] out = {new CmdResponse(false, null)};
        CountDownLatch latch = new CountDownLatch(1);
        BleManager.getInstance().read(device, SERVICE, cmd.characteristic, new BleReadCallback() {
            @Override
            public void onReadSuccess(byte[] data) {
                // The reply bytes are decoded as UTF-8 and become the response data.
                out[0] = new CmdResponse(true, new String(data, StandardCharsets.UTF_8));
                latch.countDown();
            }

            @Override
            public void onReadFailure(BleException exception) {
                latch.countDown();
            }
        });
        // When the wait ends first, out[0] still holds the failure preset at the moment it is
        // returned.
        LatchUtils.await(latch, TIMEOUT_MS);
        return out[0];
    }

    /** Writes text to the command on the connected camera. */
    public CmdResponse send(BleCmd cmd, String text) {
        BleDevice device = connected();
        if (device == null) {
            return new CmdResponse(false, null);
        }
        final CmdResponse[] out = {new CmdResponse(false, null)};
        CountDownLatch latch = new CountDownLatch(1);
        // The text goes out as UTF-8 bytes. A success carries no data, so the flag is the only
        // thing the caller learns.
        BleManager.getInstance().write(device, SERVICE, cmd.characteristic, text.getBytes(StandardCharsets.UTF_8),
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        out[0] = new CmdResponse(true, null);
                        latch.countDown();
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        latch.countDown();
                    }
                });
        LatchUtils.await(latch, TIMEOUT_MS);
        return out[0];
    }
}
