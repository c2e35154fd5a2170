package model

/**
 * A section of the device guide (one folder of the guide bundle): its sort key, its key (the
 * title key) and its cards. key() and devices() are the screen's accessors of the same model.
 */
class DeviceSection(val sortKey: Int, val key: String, val cards: MutableList<DeviceCard>) {
    fun key(): String = key

    fun devices(): List<DeviceCard> = cards
}
