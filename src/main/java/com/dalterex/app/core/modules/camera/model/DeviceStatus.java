package com.dalterex.app.core.modules.camera.model;

import java.io.Serializable;

/**
 * What a camera last reported about itself; tfStatus is its memory card's state.
 */
public class DeviceStatus implements Serializable {

    public static final int TF_NORMAL = 0;
    public static final int TF_UNPLUGGED = 1;

    public int tfStatus = TF_NORMAL;

    /** The memory card has been taken out. */
    public boolean isTFUnPlugin() {
        return tfStatus == TF_UNPLUGGED;
    }

    /** The inner battery's state; 5 is empty. */
    public int innerBatteryStatus;
    public int batteryStatusForUpdate;
    public boolean hasLongConnectRecDurationInfo;
    public boolean isShowResetPasswordDialog;
    public boolean batteryDev;
    public boolean storageCanWork = true;

    public boolean isBatteryDev() {
        return batteryDev;
    }

    public int getBatteryStatusForUpdate() {
        return batteryStatusForUpdate;
    }

    public boolean isStorageCanWork() {
        return storageCanWork;
    }
}
