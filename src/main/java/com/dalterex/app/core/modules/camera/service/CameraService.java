package com.dalterex.app.core.modules.camera.service;

import com.dalterex.app.core.modules.camera.model.Device;

import java.util.ArrayList;
import java.util.List;

/**
 * The camera module: the devices being added (tempDeviceList, filled by the add-device screens)
 * and the connected GPS part device, if any.
 */
public class CameraService {

    public List<Device> tempDeviceList = new ArrayList<>();

    private Device gpsPartDevice;

    /** The connected GPS part device, null when none is connected. */
    public Device getGpsPartDevice() {
        return gpsPartDevice;
    }

    public void setGpsPartDevice(Device device) {
        gpsPartDevice = device;
    }
}
