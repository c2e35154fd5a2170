package com.dalterex.app.core.modules.camera.model;

import java.io.Serializable;

/**
 * One memory card of a camera; status 0 is working.
 */
public class DeviceSdCard implements Serializable {

    public int status;

    public int getStatus(Device device) {
        return status;
    }
}
