package com.dalterex.app.core.modules.camera.service;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.dalterex.app.core.modules.camera.model.Device;

import java.util.List;
import java.util.ArrayList;

/**
 * The camera module: the cameras connected to the phone.
 */
public class CameraService {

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

    public List<Device> tempDeviceList = new ArrayList<>();

    private Device gpsPartDevice;

    /** The connected GPS part device, null when none is connected. */
    public Device getGpsPartDevice() {
        return gpsPartDevice;
    }

    public void setGpsPartDevice(Device device) {
        gpsPartDevice = device;
    }

    /** The live mode the user is in (3: live streaming). */
    public int curLiveMode;

    /** The cameras the app knows. */
    public final DevDao devDao = new DevDao();

    private Device lastConnectedDev;

    public List<Device> getDeviceList() {
        return devDao.list;
    }

    /** The camera connected last, or null. */
    public Device getLastConnectedDev() {
        return lastConnectedDev;
    }

    public void setLastConnectedDev(Device device) {
        lastConnectedDev = device;
    }

    /** The connected camera that can upload its log (the last connected one), or null. */
    public Device getSupportUploadDeviceLog() {
        return lastConnectedDev;
    }

    /** The store of known cameras, one per id. */
    public static class DevDao {
        final List<Device> list = new java.util.concurrent.CopyOnWriteArrayList<>();

        public void save(Device device) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).id == device.id) {
                    list.set(i, device);
                    return;
                }
            }
            list.add(device);
        }
    }
}
