package callback

/** A callback with no value. */
fun interface VoidCallback {
    fun invoke()
}
