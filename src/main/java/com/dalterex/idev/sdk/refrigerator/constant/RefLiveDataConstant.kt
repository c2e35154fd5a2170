/*
 * String keys naming shared LiveData values for freezer state, Bluetooth connection state, the
 * current Bluetooth device and its user-facing name; @Keep preserves the object through shrinking.
 */
package com.dalterex.idev.sdk.refrigerator.constant

import androidx.annotation.Keep

@Keep
object RefLiveDataConstant {

    /**
     * 冰柜状态
     */
    const val REF_STATE = "ref_state"

    /**
     * 蓝牙设备统一状态
     */
    const val BLE_DEVICE_CONNECT_STATE = "ble_device_connect_state"
    /**
     * 当前连接的蓝牙设备
     */
    const val CUR_BLE_DEVICE = "cur_ble_device"
    /**
     * 连接的设备名给用户的名字
     */
    const val DEVICE_NAME_FOR_USER = "device_name_for_user"
}
