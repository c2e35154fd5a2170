package com.dalterex.app.custom.seemopen.guide

import com.dalterex.base.route.constant.ModuleHost

/** Extras of the camera Wi-Fi that the device guide hands back and the add-device page takes. */
object ModuleConstants {
    const val CAMERA_WIFI_SSID = "camera_wifi_ssid"
    const val CAMERA_WIFI_PWD = "camera_wifi_pwd"
}

/** Routes of the Seemopen add-device flow. */
object RouterUrlDef {
    const val APP = ModuleHost.HOST_APP
    const val ACTIVITY_ADD_DEVICE_SYS_SEEM = "activity.add_device_sys_seem"
}
