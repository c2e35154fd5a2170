/*
 * A mutable record of one camera. Public fields are written directly by the code that finds or
 * queries it, and four final nested holders (status, params, capacity, recordInfo) are created
 * with every instance. The getters only read fields, and the two compare methods match model, sp
 * and brand without regard to case.
 */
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

    /**
     * Final and created with the device, so it is never null, and it is serialized along with the
     * device.
     */
    public final DeviceStatus status = new DeviceStatus();

    public Device() {
    }

    /**
     * Only these three fields are set; the rest keep their defaults, so useType is 0 and isGpsPart
     * returns false.
     */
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

    public String model;
    public String sp;
    public String soc;
    public String devUuid;
    public String version;
    public String hardversion;
    public String bssid;
    public String streamTransport;
    public String devCapabilityStr;
    public int devType;
    public int devApiType;
    /** The memory card's size in bytes. */
    public long sdCapacity;
    /**
     * The store in CameraService keeps one device per id, so two devices both left at the default
     * 0 replace each other when saved.
     */
    public long id;
    public final DeviceParamInfo params = new DeviceParamInfo();
    public final Capacity capacity = new Capacity();
    public final RecordInfo recordInfo = new RecordInfo();

    /** The flags a camera reports in its capability string; -1 is "not reported". */
    public static class Capacity implements Serializable {
        /**
         * All fourteen flags start at -1, so a camera that never reports wifiInfoModify gets false
         * from isSupportModifyWifiPwd, just like one that reports 0.
         */
        public int gps = -1, cameraParkAlbum = -1, canLockVideo = -1, cannotDeleteLockVideo = -1, snapScreen = -1,
                playbackType = -1, snapshot = -1, wifiInfoModify = -1, copyFile = -1, videoDownType = -1,
                recordCtrl = -1, ptsErr = -1, isPageWithLoadThumb = -1, cameraWarnAlbum = -1;

        public boolean isSupportModifyWifiPwd() {
            // Only the exact value 1 counts as supported.
            return wifiInfoModify == 1;
        }
    }

    /** The camera's recording state. */
    public static class RecordInfo implements Serializable {
        public boolean isStarted;
    }

    public String getSp() {
        return sp;
    }

    public String getModel() {
        return model;
    }

    public String getBrand() {
        return brand;
    }

    public String getVersion() {
        return version;
    }

    public int getUseType() {
        return useType;
    }

    public int getDevType() {
        return devType;
    }

    public long getId() {
        return id;
    }

    /** A GPS part device is one used as such (useType 3). */
    public boolean isGpsPart() {
        return useType == 3;
    }

    public boolean isSameModelAndSp(String model, String sp) {
        // The argument is the receiver of equalsIgnoreCase, so a null model or sp argument throws
        // NullPointerException, while a null field on this device simply gives false.
        return model.equalsIgnoreCase(this.model) && sp.equalsIgnoreCase(this.sp);
    }

    public boolean isSameModelAndBrand(String model, String brand) {
        // Same null rule as above: a null argument throws, and a null model or brand on this
        // device gives false.
        return model.equalsIgnoreCase(this.model) && brand.equalsIgnoreCase(this.brand);
    }
}
