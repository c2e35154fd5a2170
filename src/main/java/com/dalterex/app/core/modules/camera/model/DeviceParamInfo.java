package com.dalterex.app.core.modules.camera.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The settings a camera reports: its memory cards, its time-lapse frame rates and its lenses.
 */
public class DeviceParamInfo implements Serializable {

    public boolean needRecordTime;
    public List<DeviceSdCard> storageList = new ArrayList<>();
    public int timelapseRecFrameRate = -1;
    public String[] timelapseRecFrameRateLabels = new String[0];
    public int camCount = 1;
    public boolean viewedFront = true;

    public boolean hasMultiStorage() {
        return storageList != null && storageList.size() > 1;
    }

    public int getCamCount(Device device) {
        return camCount;
    }

    public boolean isViewedFront() {
        return viewedFront;
    }
}
