package com.dalterex.app.core.modules.camera.model;

import java.io.Serializable;

/**
 * A camera the app knows: its name, its brand and its Bluetooth address (bleInfo), and its reported
 * state (status).
 */
public class Device implements Serializable {

    public String name;

    public String brand;

    public String bleInfo;

    public final DeviceStatus status = new DeviceStatus();

    public Device() {
    }

    public Device(String name, String brand, String bleInfo) {
        this.name = name;
        this.brand = brand;
        this.bleInfo = bleInfo;
    }

    public int useType;

    public String deviceName;

    public int installPosition;

    public void setUseType(int useType) {
        this.useType = useType;
    }
}
