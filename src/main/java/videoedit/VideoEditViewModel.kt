package videoedit

import aicloud.AiEditCloud
import aistatus.AiLoadingStatus
import aistatus.AiTaskInfo
import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dalterex.app.core.modules.base.model.VideoEditIntentInfo
import java.io.File

/**
 * The video edit screen's model: the source video, the crop range chosen on the trim bar and the
 * AI edit task's progress.
 */
class VideoEditViewModel : ViewModel() {
    /** A step of a request: status 1 while it runs, 2 when it ended, with its data. */
    class Res<T>(val status: Int, val data: T?)

    lateinit var intentInfo: VideoEditIntentInfo
        private set
    val videoDuration = MutableLiveData<Long>()
    val cropStart = MutableLiveData<Long>()
    val cropEnd = MutableLiveData<Long>()
    val cropDuration = MutableLiveData<Long>()
    val loadingState = MutableLiveData<Boolean>()
    val aiStatus = MutableLiveData<Res<AiLoadingStatus>>()

    fun initIntentInfo(info: VideoEditIntentInfo) {
        intentInfo = info
    }

    /**
     * Sends the chosen range of the video to the AI edit service and publishes each step; the
     * result file is written to the activity's cache.
     */
    fun startTask(activity: Activity, options: Any?) {
        val start = cropStart.value ?: 0L
        val end = cropEnd.value ?: intentInfo.srcVideoDuration
        aiStatus.value = Res(1, AiLoadingStatus(0))
        val outDir = File(activity.cacheDir, "ai_edit").apply { mkdirs() }
        AiEditCloud.submit(File(intentInfo.srcVideoPath), start, end, outDir, object : AiEditCloud.Listener {
            override fun onUploading(progress: Int) {
                aiStatus.value = Res(1, AiLoadingStatus(1, progress))
            }

            override fun onCreating() {
                aiStatus.value = Res(1, AiLoadingStatus(2))
            }

            override fun onProcessing(lineupNum: Int, startTime: Long, expectSeconds: Long) {
                aiStatus.value = Res(1, AiLoadingStatus(3, taskInfo = AiTaskInfo(lineupNum, startTime, expectSeconds)))
            }

            override fun onDone(result: File) {
                val info = AiTaskInfo(0, 0, 0, result.absolutePath)
                aiStatus.value = Res(2, AiLoadingStatus(5, 100, info))
            }

            override fun onFailed(error: Exception) {
                aiStatus.value = Res(2, AiLoadingStatus(6))
            }
        })
    }
}
