/*
 * Stand-in for FastBle's com.clj.fastble.BleManager (not served by any registry here; the camera
 * and the Bluetooth radio are not rebuilt). It keeps FastBle's calling form: isBlueEnable(),
 * scan(callback), read(device, service, characteristic, callback). The air it scans is the set of
 * peripherals put in range with advertise() (by whoever plays the camera, e.g. a test); with none
 * in range a scan finds nothing, and a read of a device or characteristic not in range fails.
 * Callbacks run on the main thread, as FastBle's do.
 */
package com.clj.fastble;

import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BleManager {

    private static final BleManager INSTANCE = new BleManager();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, BleDevice> inRange = new LinkedHashMap<>();
    private final Map<String, byte[]> values = new LinkedHashMap<>();

    public static BleManager getInstance() {
        return INSTANCE;
    }

    /** Puts a peripheral in range with its readable characteristics (uuid "service/characteristic" to value). */
    public synchronized void advertise(BleDevice device, Map<String, byte[]> characteristics) {
        inRange.put(device.getMac(), device);
        for (Map.Entry<String, byte[]> e : characteristics.entrySet()) {
            values.put(device.getMac() + "/" + e.getKey(), e.getValue());
        }
    }

    /** Takes every peripheral out of range. */
    public synchronized void clearAir() {
        inRange.clear();
        values.clear();
    }

    public boolean isBlueEnable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public void scan(BleScanCallback callback) {
        final List<BleDevice> found;
        synchronized (this) {
            found = new ArrayList<>(inRange.values());
        }
        main.post(() -> {
            callback.onScanStarted(true);
            for (BleDevice device : found) {
                callback.onScanning(device);
            }
            callback.onScanFinished(found);
        });
    }

    public void read(BleDevice device, String serviceUuid, String characteristicUuid, BleReadCallback callback) {
        final byte[] value;
        synchronized (this) {
            value = inRange.containsKey(device.getMac())
                    ? values.get(device.getMac() + "/" + serviceUuid + "/" + characteristicUuid) : null;
        }
        main.post(() -> {
            if (value == null) {
                callback.onReadFailure("device or characteristic not in range");
            } else {
                callback.onReadSuccess(value);
            }
        });
    }
}
