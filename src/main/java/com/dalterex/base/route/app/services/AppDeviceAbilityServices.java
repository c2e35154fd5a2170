/*
 * Service contract for per-device data. It returns a Device's DeviceSettingTable, loads
 * device-specific strings, and looks up error text by key and device.
 */
package com.dalterex.base.route.app.services;

import android.content.Context;

import com.dalterex.app.core.modules.camera.model.Device;

import devicesetting.DeviceSettingTable;

public interface AppDeviceAbilityServices {
    DeviceSettingTable getSettingTable(Device device);
    void loadCustomDevString(Context context, Device device);
    String getErrString(String key, Device device);
    //用于加载错误文本
    void loadErrorInfo(Context mContext);
}
