package aistatus

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One step of an AI edit task: state 0 waiting, 1 uploading (progress %), 2 creating, 3 queued or
 * processing (taskInfo), 5 done (taskInfo.localPath), 6 failed.
 */
class AiLoadingStatus(val state: Int, val progress: Int = 0, val taskInfo: AiTaskInfo? = null)

/**
 * The server's view of a task: tasks ahead of it, when processing started (ms, 0 = not yet), how
 * long it is expected to take (s) and, when done, the local file of the result.
 */
class AiTaskInfo(
    val lineupNum: Int,
    val startTime: Long,
    val expectDuration: Long,
    var localPath: String? = null,
) {
    /** The expected finish time, "HH:mm". */
    fun expectTimeStr(): String =
        SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(startTime + expectDuration * 1000L))

    /** Elapsed share of the expected time, 0..99 (100 only when the result is there). */
    fun getAiProcessProgress(now: Long = System.currentTimeMillis()): Int {
        if (localPath != null) return 100
        if (startTime <= 0 || expectDuration <= 0) return 0
        return ((now - startTime) * 100 / (expectDuration * 1000L)).toInt().coerceIn(0, 99)
    }
}
