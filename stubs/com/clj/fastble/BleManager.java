// Stand-in for the BLE library FastBle (com.clj.fastble, not served by any registry here). There is no Bluetooth radio here:
// the connected devices are stand-in cameras (StandInCamera) attached with attachCamera; writes and reads go to
// them; a scan reports them. A write or read to a device that is not connected fails as the library does.
package com.clj.fastble;

import android.content.Context;

import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BleManager {

    private static final BleManager INSTANCE = new BleManager();

    private final Map<String, StandInCamera> cameras = new LinkedHashMap<>();
    private boolean blueEnable = true;

    private BleManager() {
    }

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public synchronized boolean isBlueEnable() {
        return blueEnable;
    }

    /** Stand-in only: Bluetooth switched on or off. */
    public synchronized void setBlueEnable(boolean enable) {
        blueEnable = enable;
    }

    /** Stand-in only: a camera comes in range and connects. */
    public synchronized void attachCamera(StandInCamera camera) {
        cameras.put(camera.device.getMac(), camera);
    }

    public synchronized void disconnectAllDevice() {
        cameras.clear();
    }

    public synchronized List<BleDevice> getAllConnectedDevice() {
        List<BleDevice> out = new ArrayList<>();
        if (blueEnable) {
            for (StandInCamera c : cameras.values()) {
                out.add(c.device);
            }
        }
        return out;
    }

    /** Reports the cameras in range (the attached ones) while Bluetooth is on; callbacks run on the main thread. */
    public void scan(BleScanCallback callback) {
        final List<BleDevice> found = getAllConnectedDevice();
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            callback.onScanStarted(true);
            for (BleDevice device : found) {
                callback.onScanning(device);
            }
            callback.onScanFinished(found);
        });
    }

    private synchronized StandInCamera camera(BleDevice device) {
        return blueEnable && device != null ? cameras.get(device.getMac()) : null;
    }

    public void write(BleDevice device, String serviceUuid, String writeUuid, byte[] data, BleWriteCallback callback) {
        StandInCamera camera = camera(device);
        if (camera == null || !camera.write(writeUuid, data)) {
            callback.onWriteFailure(new BleException(102, "gatt write failed"));
            return;
        }
        callback.onWriteSuccess(1, 1, data);
    }

    public void read(BleDevice device, String serviceUuid, String readUuid, BleReadCallback callback) {
        StandInCamera camera = camera(device);
        byte[] value = camera == null ? null : camera.read(readUuid);
        if (value == null) {
            callback.onReadFailure(new BleException(102, "gatt read failed"));
            return;
        }
        callback.onReadSuccess(value);
    }
}
