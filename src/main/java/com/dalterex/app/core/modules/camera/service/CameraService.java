package com.dalterex.app.core.modules.camera.service;

import android.content.Context;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.dalterex.app.core.modules.camera.model.Device;

import java.util.List;

/**
 * The camera module: the cameras connected to the phone.
 */
public class CameraService {

    public final Context context;

    public CameraService(Context context) {
        this.context = context;
    }

    /** The camera connected over Bluetooth (the stick device), or null when none is. */
    public Device getStickDevice() {
        List<BleDevice> devices = BleManager.getInstance().getAllConnectedDevice();
        if (devices.isEmpty()) {
            return null;
        }
        BleDevice ble = devices.get(0);
        String name = ble.getName() == null ? "" : ble.getName();
        int dash = name.indexOf('-');
        return new Device(name, dash > 0 ? name.substring(0, dash) : name, ble.getMac());
    }
}
