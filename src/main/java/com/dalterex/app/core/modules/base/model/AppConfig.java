/*
 * A plain holder of the user's settings with no logic of its own. Each field starts at Java's
 * default (0 or false), so speedUnit starts metric and autoDownImg starts at a value other than 2.
 */
package com.dalterex.app.core.modules.base.model;

/**
 * The user's settings. speedUnit: 0 metric (km, km/h, m), 1 imperial (mi, mph, ft).
 */
public class AppConfig {

    private int speedUnit;

    public int getSpeedUnit() {
        return speedUnit;
    }

    public void setSpeedUnit(int speedUnit) {
        this.speedUnit = speedUnit;
    }

    private boolean isHwDecoder;

    /** Auto-download of camera images: 2 is on. */
    private int autoDownImg;

    private boolean isCloseGpsAssistant;

    public boolean getIsHwDecoder() {
        return isHwDecoder;
    }

    public void setIsHwDecoder(boolean isHwDecoder) {
        this.isHwDecoder = isHwDecoder;
    }

    /**
     * Returns the raw value; callers compare it with 2 rather than treating any nonzero value as
     * on.
     */
    public int getAutoDownImg() {
        return autoDownImg;
    }

    public void setAutoDownImg(int autoDownImg) {
        this.autoDownImg = autoDownImg;
    }

    public boolean getIsCloseGpsAssistant() {
        return isCloseGpsAssistant;
    }

    public void setIsCloseGpsAssistant(boolean isCloseGpsAssistant) {
        this.isCloseGpsAssistant = isCloseGpsAssistant;
    }
}
