package helper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A countdown on the main thread: onTick(1) .. onTick(seconds), one second apart, then onFinish one
 * second after the last tick. Cancelling the job stops it.
 */
object CountdownHelper {

    @JvmStatic
    fun startCountdown(seconds: Int, onTick: (Int) -> Unit, onFinish: () -> Unit): Job =
        CoroutineScope(Dispatchers.Main).launch {
            for (second in 1..seconds) {
                onTick(second)
                delay(1000)
            }
            onFinish()
        }
}
