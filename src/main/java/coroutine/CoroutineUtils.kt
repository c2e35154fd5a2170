/*
 * Both launchers share one scope whose SupervisorJob keeps one failing coroutine from cancelling
 * the others. Only the dispatcher differs between them.
 */
package coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** Starts app-wide coroutines on the IO or the main dispatcher. */
object CoroutineUtils {
    /**
     * No dispatcher is set on the scope itself, so each launch call has to name one.
     */
    private val scope = CoroutineScope(SupervisorJob())

    @JvmStatic
    fun launchIo(block: suspend CoroutineScope.() -> Unit): Job = scope.launch(Dispatchers.IO, block = block)

    @JvmStatic
    fun launchMain(block: suspend CoroutineScope.() -> Unit): Job = scope.launch(Dispatchers.Main, block = block)
}
