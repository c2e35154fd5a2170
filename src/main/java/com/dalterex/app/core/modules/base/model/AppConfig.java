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
}
