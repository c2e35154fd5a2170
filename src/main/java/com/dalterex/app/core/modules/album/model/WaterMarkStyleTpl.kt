package com.dalterex.app.core.modules.album.model

import android.content.Context
import android.view.View
import java.io.Serializable

/**
 * A watermark template: what it can show (location, weather, festival, device model, avatar,
 * signature) and the view that draws it. isSupportLocationEnable and isAddressType are the user's
 * location choices (shown or not; address or coordinates).
 */
abstract class WaterMarkStyleTpl(
    val nameResId: Int,
    val isSupportLocation: Boolean = false,
    val isSupportLocationCtrl: Boolean = false,
    val isSupportWeather: Boolean = false,
    val isSupportFestival: Boolean = false,
    val isSupportDeviceModel: Boolean = false,
    val isSupportAvatar: Boolean = false,
    val isSupportSignature: Boolean = false,
) : Serializable {

    var isSupportLocationEnable: Boolean = isSupportLocation
    var isAddressType: Boolean = true

    abstract fun getView(context: Context): View

    fun isShowFestivalCtrl(data: WaterMarkData) = isSupportFestival

    /** The switch is offered only when the photo names the device that took it. */
    fun isSupportDeviceModelCtrl(data: WaterMarkData) = isSupportDeviceModel && !data.deviceModel.isNullOrEmpty()

    fun isShowDeviceModel(data: WaterMarkData) = isSupportDeviceModelCtrl(data) && data.deviceModelEnable

    fun isShowAvatar(data: WaterMarkData) = isSupportAvatar && data.avatarEnable

    fun isShowSignature(data: WaterMarkData) = isSupportSignature && data.signatureEnable
}
