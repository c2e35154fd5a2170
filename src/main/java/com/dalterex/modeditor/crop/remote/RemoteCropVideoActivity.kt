/*
 * Shows a remote camera video in a player view with a crop popup over it, and closes itself when
 * the camera drops or its TF card is reported unplugged. initData registers for EventBus messages
 * and loads the view model. initView then titles the screen from the file name, seeds the start
 * position and binds the player to the activity lifecycle. initListener builds the popup on the
 * same media player. Across pause and resume the popup is hidden and shown again, and on resume
 * the video is reloaded from the stored position.
 */
package com.dalterex.modeditor.crop.remote

import croppopup.createRemoteVideoCropPopup
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import cameramsg.CameraCallbackBus
import cropmodel.RemoteCropViewModel
import android.os.Bundle
import androidx.activity.viewModels
import com.dalterex.app.core.fw.msg.CameraEBusMsg
import com.dalterex.base.ui.activity.AbsViewBindingActivity
import com.dalterex.base.widget.popup.crop.RemoteVideoCropPopup
import com.dalterex.libs.comnutils.utils.DimenUtils
import com.dalterex.libs.comnutils.utils.FileUtils
import com.dalterex.modeditor.R
import com.dalterex.modeditor.databinding.ActivityRemoteCropVideoBinding
import com.xiaojinzi.component.anno.RouterAnno
import org.greenrobot.eventbus.ThreadMode

@RouterAnno(host = "modeditor", path = "remote_video_crop")
class RemoteCropVideoActivity : AbsViewBindingActivity<ActivityRemoteCropVideoBinding>() {

    /**
     * Supplies the device, the remote video and its start position, so load() in initData has to
     * succeed before initView reads them.
     */
    private val viewModel by viewModels<RemoteCropViewModel>()

    /**
     * Stays null until initListener builds it, so every use goes through a safe call.
     */
    var popup: RemoteVideoCropPopup? = null

    override fun getTitleText() = getString(R.string.img_crop_menu)

    /**
     * Only first is read here, as the start millis passed to setVideo; initView seeds it from the
     * view model and the popup overwrites the whole pair through onPositionChange.
     */
    private var position: Pair<Long, Long> = Pair(0, 0)

    override fun onDestroy() {
        popup?.apply {
            if (isShowing) dismiss()
        }
        binding?.ccPlayView?.stopAndReset()
        // Releases both bus registrations; EventBus is registered once in initData, the camera bus
        // on each resume.
        CameraCallbackBus.getInstance().unregister(this)
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        popup?.hide()
        binding.ccPlayView.pause()
    }

    /**
     * Delivered on the main thread, so the toasts and finish() run there; any other msgId is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveCameraMsg(message: CameraEBusMsg<*>) {
        when (message.msgId) {
            263426 -> {
                showToast(R.string.comm_msg_camera_disconnect)
                finish()
            }

            589832 -> {
                // Only finishes when the device status reports the TF card unplugged; otherwise
                // this message changes nothing.
                if (viewModel.getDevice().status.isTFUnPlugin()) {
                    showLongToast(R.string.file_copy_unplugin_tf)
                    finish()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        CameraCallbackBus.getInstance().register(this)
        popup?.apply {
            show()
        }
        // Reloading on every resume restarts playback at position.first, the last start the popup
        // reported, rather than resuming mid-stream.
        binding.ccPlayView.setVideo(viewModel.getRemoteVideo(), position.first)
    }

    override fun initData(savedInstanceState: Bundle?): Boolean {
        DimenUtils.adapt(this)
        EventBus.getDefault().register(this)
        return viewModel.load()
    }

    override fun initView() {
        super.initView()
        setStatusBarStyle(0, false)
        binding.run {
            tvTitle.text = FileUtils.getFileName(viewModel.getRemoteVideo().remoteUrl)
            position = Pair(viewModel.getStartPosition(), 0L)
            // The progress callback may fire before initListener creates the popup, which is why
            // it uses popup?.
            ccPlayView.bindLifecycle(lifecycle, viewModel.getDevice()) { popup?.setCurrentMillis(it) }
        }
    }

    override fun initListener() {
        val mediaPlayer = binding.ccPlayView.mediaPlay
        val currentVideo = viewModel.getRemoteVideo()
        // The popup drives the same mediaPlay as the player view; onPositionChange uses !!, so the
        // popup must never pass null.
        popup = createRemoteVideoCropPopup(
            context = this,
            device = viewModel.getDevice(),
            mediaPlay = mediaPlayer,
            currentVideo = currentVideo,
            onVideoChange = {
                binding.ccPlayView.setVideo(currentVideo, position.first)
            }, onPositionChange = {
                position = it!!
            }, isOriginalRemote = {
                finish()
            })
    }

}
