package filter

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * Throttles a stream of positions: a value submitted at least [intervalMs] after the last delivery
 * goes to the listeners at once; a value submitted sooner is held and delivered when the interval
 * is over (only the latest held value), so the last position is never lost. Listeners run on the
 * main thread.
 */
class ProgressFilter(private val intervalMs: Long) {
    private val handler = Handler(Looper.getMainLooper())
    private val listeners = mutableListOf<(Long?) -> Unit>()
    private var lastDelivery = 0L
    private var pending: Long? = null
    private val deliverPending = Runnable { pending?.let { pending = null; deliver(it) } }

    fun addListener(listener: (Long?) -> Unit) {
        listeners.add(listener)
    }

    fun submit(value: Long) {
        val wait = lastDelivery + intervalMs - SystemClock.uptimeMillis()
        if (lastDelivery == 0L || wait <= 0) {
            handler.removeCallbacks(deliverPending)
            pending = null
            deliver(value)
        } else {
            if (pending == null) handler.postDelayed(deliverPending, wait)
            pending = value
        }
    }

    private fun deliver(value: Long) {
        lastDelivery = SystemClock.uptimeMillis()
        listeners.toList().forEach { it(value) }
    }
}
