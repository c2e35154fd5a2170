/*
 * Plays a source video, lets the user pick a crop range on a seek bar, and either offers share,
 * save and export or starts an AI task, depending on the launch type. The seek bar's init and
 * range callbacks write the crop start, end and duration into the view model and narrow the
 * player's range. The player's progress callback drives the elapsed-time label and the seek bar
 * position. The view model's loading and AI status streams drive a popup that lives in
 * loadingPopup from the first status-1 update until state 5 or 6. On state 5 the result file is
 * saved to the album.
 */
package com.dalterex.modeditor.video

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.dalterex.app.core.modules.base.model.VideoEditIntentInfo
import com.dalterex.base.ui.activity.AbsViewBindingActivity
import com.dalterex.base.widget.popup.AiEditLoadingPopup
import com.dalterex.libs.comnutils.utils.DimenUtils
import com.dalterex.modeditor.R
import com.dalterex.modeditor.databinding.ActivityEditVideoNewBinding
import com.dalterex.modeditor.home.AiEditorTabFragment
import com.xiaojinzi.component.anno.RouterAnno
import videoedit.VideoEditViewModel
import aistatus.AiLoadingStatus
import loadingpopup.LoadingPopupFactory
import album.AlbumSaver
import timeformat.DateFormatUtils
import editactions.VideoEditActions
import java.text.MessageFormat
import kotlin.math.max

@RouterAnno(host = "modeditor", path = "video_editor_play")
class VideoEditPlayActivity : AbsViewBindingActivity<ActivityEditVideoNewBinding>() {
    private val viewModel: VideoEditViewModel by viewModels()
    /**
     * Holds at most one popup per task run; it is cleared on state 5 or 6, so a later status-1
     * update builds a fresh one.
     */
    private var loadingPopup: AiEditLoadingPopup? = null

    override fun getTitleText(): String = getString(R.string.video_edit)

    /** 更新裁剪区间及时长显示 */
    private fun setupTimeRange(startTime: Long, endTime: Long) {
        // For example, start 2000 and end 12000 give a duration of 10000 ms; saveToAlbum reads
        // this value back later.
        val duration = endTime - startTime
        viewModel.cropDuration.value = duration
        viewModel.cropStart.value = startTime
        viewModel.cropEnd.value = endTime
        binding.tvCurrentTime.text = "00:00"
        binding.tvTotalTime.text = "/" + DateFormatUtils.formatDuration(duration)
    }

    // ===================== Intent 数据加载 =====================

    override fun loadIntentData(bundle: Bundle?): Boolean {
        // The result reports only whether the parcelable was present; a missing bundle or key
        // returns false and leaves the view model uninitialised.
        val viewData = bundle?.getParcelable<VideoEditIntentInfo>("extra_data")
        viewData?.let { viewModel.initIntentInfo(it) }
        return viewData != null
    }

    // ===================== 事件绑定 =====================

    override fun setupObservers() {
        // Runs when the seek bar has measured the video; it seeds the total duration and the first
        // crop window before any range-change listener fires.
        binding.videoCropSeekBar.onInit = { videoDuration, startTime, endTime ->
            viewModel.videoDuration.value = videoDuration
            setupTimeRange(startTime, endTime)
        }
        // 视频播放进度变化监听
        binding.videoCropSeekBar.timeFilterMgr.addListener { progress ->
            syncCropProgress(binding, progress)
        }
        // 强制刷新进度监听
        binding.videoCropSeekBar.forceChangeProgressFilterMgr.addListener { progress ->
            onForceProgressChanged(binding, progress)
        }
        binding.btnShare.setOnClickListener { onShareClick(it) }

        binding.btnSave.setOnClickListener { onSaveClick(it) }

        binding.btnExport.setOnClickListener { onExportClick(it) }
        binding.tvVideoAiEditDone.setOnClickListener { onStartClick(binding, it) }
        // The popup height argument is 80; the same flag hides it when false.
        viewModel.loadingState.observe(this, {
            if (it) {
                showLoading(80)
            } else {
                hideLoading()
            }
        })
        viewModel.aiStatus.observe(this, { aiStatusRes ->
            val status = aiStatusRes.data ?: return@observe
            //如果是loading开始并且不存在时，显示loading
            if (aiStatusRes.status == 1 && loadingPopup == null) {
                loadingPopup = LoadingPopupFactory.create(this)
                loadingPopup?.setOnCloseListener {
                    finish()
                }
            }
            // Each branch below calls the popup through ?., so updates that arrive before a popup
            // exists change nothing on screen.
            when (status.state) {
                0 -> {
                    loadingPopup?.setCancelable(false)
                    loadingPopup?.setStatusText(getString(R.string.comm_wait_simple))
                }
                1 -> {
                    // A progress of 0 or less shows the label alone, without a trailing
                    // percentage.
                    if (status.progress > 0) {
                        loadingPopup?.setStatusText(getString(R.string.label_file_uploading) + status.progress + "%")
                    } else
                        loadingPopup?.setStatusText(getString(R.string.label_file_uploading))
                }
                2 -> {
                    loadingPopup?.setStatusText(getString(R.string.label_ai_creating))
                }
                3 -> {
                    // Without task info this state returns early, and the popup stays
                    // non-cancelable if state 0 set it that way.
                    val aiInfo = status.taskInfo ?: return@observe
                    //如果后面有排队
                    if (aiInfo.lineupNum > 0) {
                        loadingPopup?.setStatusText(getString(R.string.label_ai_creating))
                        loadingPopup?.setSubText(
                                String.format(getString(R.string.label_tasks_in_queue_need_wait), aiInfo.lineupNum)
                        )

                    } else {
                        if (aiInfo.startTime > 0) {
                            //根据开始时间，设置预计完成时间和进度
                            val expectedCompleteTime = aiInfo.startTime + aiInfo.expectDuration * 1000L
                            var completeDate = ""
                            // The today prefix is added only when the estimate falls today;
                            // otherwise the text begins with a space before the time string.
                            if (DateFormatUtils.isToday(expectedCompleteTime, 0)) {
                                completeDate = getString(R.string.date_comm_today)
                            }
                            completeDate += " " + aiInfo.expectTimeStr()
                            loadingPopup?.setSubText(
                                    String.format(
                                            getString(R.string.label_expected_completed), completeDate
                                    )
                            )
                            loadingPopup?.setStatusText(getString(R.string.label_ai_creating) + aiInfo.getAiProcessProgress() + "%")
                        } else {
                            loadingPopup?.setStatusText(getString(R.string.label_ai_creating))
                        }
                    }
                    // After this state the user may dismiss the popup, which also finishes the
                    // activity through the close listener.
                    loadingPopup?.setCancelable(true)
                }
                5 -> {
                    // 成功状态：1s 后关闭弹窗并保存到相册
                    loadingPopup?.delayDismissWith(1000) {
                        saveToAlbum(status)
                    }
                    // The reference is cleared at once, while the dismissal and the save happen
                    // one second later on the old popup.
                    loadingPopup = null
                }
                6 -> {
                    // 失败状态：显示失败提示 + 1s 后 dismiss
                    loadingPopup?.setStatusText(getString(R.string.label_create_failed_again_later))
                    loadingPopup?.delayDismiss(1000)
                    loadingPopup = null
                }
            }
        })
    }

    /** 保存生成的视频到系统相册 */
    private fun saveToAlbum(status: AiLoadingStatus) {
        // The save is skipped silently when the task has no local path; the crop duration falls
        // back to 0 when unset.
        val localPath = status.taskInfo?.localPath ?: return
        val durationMillis = viewModel.cropDuration.value ?: 0L
        showToast(R.string.dialog_save_to_local_album_des)
        AlbumSaver.saveVideoToAlbum(this, localPath, durationMillis, true)
    }

    /** 根据启动方式配置 UI */
    fun applyLaunchType(launchType: Int) {
        if (launchType == AiEditorTabFragment.LAUNCH_AI_EDIT) {
            val editIntentInfo = viewModel.intentInfo
            binding.videoEditBar.visibility = View.GONE
            binding.tvVideoAiEditDone.visibility = View.VISIBLE
            // The over-long check wins over the too-short one; durations are in ms, so a
            // maxCropDuration of 60000 shows 60. A length inside the limits leaves the tip text
            // unchanged.
            if (editIntentInfo.srcVideoDuration > editIntentInfo.maxCropDuration) {
                binding.tvDurationTip.text = MessageFormat.format(
                        getString(R.string.report_video_time_too_long), editIntentInfo.maxCropDuration / 1000
                )
            } else if (editIntentInfo.srcVideoDuration < editIntentInfo.minCropDuration) {
                binding.tvDurationTip.text = MessageFormat.format(
                        getString(R.string.share_video_time_too_short), editIntentInfo.minCropDuration / 1000
                )
            }
        } else {
            binding.videoEditBar.visibility = View.VISIBLE
            binding.tvVideoAiEditDone.visibility = View.GONE
        }
    }

    // ===================== 生命周期 =====================

    override fun initAfterLaunch() {
        super.initAfterLaunch()
        setStatusBar(0, false)
        DimenUtils.getScreenWidth(this)
        // The launch type from the intent info picks the UI mode, so loadIntentData must have
        // filled the view model first.
        applyLaunchType(viewModel.intentInfo.launchType)
    }

    override fun setupVideoPlayer() {
        // The player starts with the full source length as its range until the seek bar reports a
        // crop window.
        binding.videoPlayView.setRange(0, viewModel.intentInfo.srcVideoDuration)
        // 视频播放器事件绑定
        binding.videoPlayView.bind(lifecycle, viewModel) { progress ->
            if (!binding.videoCropSeekBar.isSeekBarActive()) {
                val minVal = viewModel.cropStart.value ?: 0L
                // Elapsed time is measured from the crop start and clamped at zero: progress 5000
                // with start 2000 shows 3000, and progress 1500 shows 0.
                val elapsed = max(progress - minVal, 0L)
                binding.tvCurrentTime.text = DateFormatUtils.formatDuration(elapsed)
            }
            // The seek bar follows playback even while the user drags it; only the time label is
            // held back then.
            binding.videoCropSeekBar.seekToTime(progress)
        }
        // 视频编辑页控件初始化
        binding.videoCropSeekBar.setVideoUri(viewModel.intentInfo.srcVideoPath, viewModel.intentInfo.srcVideoDuration)
    }
    /**
     * 裁剪区间变化 → 同步播放器区间，进度超出区间时重新定位
     */
    private fun syncCropProgress(
            binding: ActivityEditVideoNewBinding,
            progress: Long?,
    ) {
        // progress[0] is the player's current position, read before the range is narrowed.
        val playerMs: Long = binding.videoPlayView.progress[0]
        val start: Long = binding.videoCropSeekBar.leftSlideMillis
        val end: Long = binding.videoCropSeekBar.rightSlideMillis
        binding.videoPlayView.setRange(start, end)
        // With range 2000..12000 and the player at 15000, playback jumps to the reported progress;
        // a position inside the range keeps playing without a seek.
        if (playerMs !in start..end) {
            binding.videoPlayView.seekTo(progress!!)
        }
    }

    /**
     * 强制刷新进度通知
     */
    private fun onForceProgressChanged(
            binding: ActivityEditVideoNewBinding,
            progress: Long?,
    ) {
        // Unlike syncCropProgress, this always seeks, whether or not the current position lies
        // inside the new range.
        binding.videoPlayView.setRange(
                binding.videoCropSeekBar.leftSlideMillis,
                binding.videoCropSeekBar.rightSlideMillis
        )
        binding.videoPlayView.seekTo(progress!!)
    }

    // ===================== 按钮事件 =====================

    private fun onShareClick(v: View) {
        VideoEditActions.shareVideo(context, viewModel)
    }

    private fun onSaveClick(v: View) {
        VideoEditActions.saveVideo(context, viewModel)
    }

    private fun onExportClick(v: View) {
        VideoEditActions.exportVideo(context, viewModel)
    }

    private fun onStartClick(binding: ActivityEditVideoNewBinding, v: View) {
        // Playback is paused before the task starts, so the video does not keep running behind the
        // loading popup.
        binding.videoPlayView.pause()
        viewModel.startTask(this, null)
    }
}
