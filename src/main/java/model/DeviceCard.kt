package model

/**
 * A device of the device guide: sort key, name, and the path of its picture ("" for none).
 * name() and imageUrl() are the screen's accessors of the same model.
 */
class DeviceCard(val sortKey: Int, val name: String, val path: String) {
    fun name(): String = name

    fun imageUrl(): String = path
}
