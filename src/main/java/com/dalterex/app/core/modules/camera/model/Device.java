package com.dalterex.app.core.modules.camera.model;

/**
 * A camera the app knows: its name, its brand and its Bluetooth address (bleInfo).
 */
public class Device {

    public String name;

    public String brand;

    public String bleInfo;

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
