package com.dalterex.app.core.modules.album.model

import com.dalterex.app.core.libs.maps.localtion.Locinfo
import java.io.Serializable

/**
 * What a watermark shows on a photo: its template, time, location, weather, festival, and the
 * device model, avatar and signature with their switches.
 */
class WaterMarkData(
    var selectTpl: WaterMarkStyleTpl,
    var time: Long,
) : Serializable {
    var deviceModel: String? = null
    var deviceModelEnable = true
    var avatarEnable = false
    var signatureEnable = false
    var signature: String? = null
    var weatherType: WeatherType? = null
    var festivalType: FestivalType? = null
    var locinfo: Locinfo? = null

    /** The address (isAddressType) or the coordinates of the location; "" without a location. */
    fun getLocationStr(tpl: WaterMarkStyleTpl): String {
        val loc = locinfo ?: return ""
        return if (tpl.isAddressType) loc.getAddress("\u00b7").ifEmpty { loc.latLng?.toDegreeMinuteFormat() ?: "" }
        else loc.latLng?.toDegreeMinuteFormat() ?: ""
    }
}
