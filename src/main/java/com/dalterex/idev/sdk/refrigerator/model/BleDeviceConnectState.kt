/*
 * Pairs a possibly null Bluetooth device with whether it is connected.
 */
package com.dalterex.idev.sdk.refrigerator.model

import androidx.annotation.Keep

import com.clj.fastble.data.BleDevice

import kotlin.jvm.JvmField

@Keep
data class BleDeviceConnectState(@JvmField val bleDevice: BleDevice?, @JvmField val isConnected: Boolean)
