package com.dalterex.app.core.libs.maps.localtion

import android.os.Parcel
import android.os.Parcelable
import com.dalterex.app.core.libs.maps.modle.VLatlng
import java.io.Serializable
import java.util.Locale

/**
 * A resolved location: its point and address parts (any may be empty), and the locale the address
 * is written in.
 */
class Locinfo(
    val latLng: VLatlng?,
    val city: String? = null,
    val district: String? = null,
    val street: String? = null,
    var locale: Locale? = null,
) : Parcelable, Serializable {

    /** The non-empty address parts joined by [separator]; "" when there are none. */
    fun getAddress(separator: String): String =
        listOfNotNull(city, district, street).filter { it.isNotEmpty() }.joinToString(separator)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (latLng != null) 1 else 0)
        latLng?.let { dest.writeDouble(it.latitude); dest.writeDouble(it.longitude) }
        dest.writeString(city)
        dest.writeString(district)
        dest.writeString(street)
        dest.writeString(locale?.toLanguageTag())
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Locinfo> {
        override fun createFromParcel(source: Parcel): Locinfo {
            val latLng = if (source.readInt() == 1) VLatlng(source.readDouble(), source.readDouble()) else null
            return Locinfo(latLng, source.readString(), source.readString(), source.readString(),
                source.readString()?.let { Locale.forLanguageTag(it) })
        }

        override fun newArray(size: Int): Array<Locinfo?> = arrayOfNulls(size)
    }
}
