package com.dalterex.app.core.modules.camera.model;

/**
 * A camera the app knows: its use type (what it is mounted on), name and mount position.
 */
public class Device {

    public int useType;
    public String deviceName;
    public int installPosition;

    public void setUseType(int useType) {
        this.useType = useType;
    }
}
