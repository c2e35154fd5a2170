package coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

private val backgroundScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

/** Runs [block] off the main thread, one coroutine per call. */
fun launchInBackground(block: suspend CoroutineScope.() -> Unit): Job = backgroundScope.launch(block = block)
