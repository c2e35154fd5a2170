package cameramsg

/**
 * The screens that want the connected camera's callbacks; registering twice keeps one entry.
 */
class CameraCallbackBus private constructor() {
    private val subscribers = LinkedHashSet<Any>()

    @Synchronized
    fun register(subscriber: Any) {
        subscribers.add(subscriber)
    }

    @Synchronized
    fun unregister(subscriber: Any) {
        subscribers.remove(subscriber)
    }

    @Synchronized
    fun isRegistered(subscriber: Any) = subscriber in subscribers

    companion object {
        private val instance = CameraCallbackBus()

        @JvmStatic
        fun getInstance() = instance
    }
}
