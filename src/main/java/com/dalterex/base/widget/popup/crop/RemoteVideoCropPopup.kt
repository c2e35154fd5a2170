package com.dalterex.base.widget.popup.crop

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.dalterex.base.R
import com.dalterex.base.widget.videocrop.RemoteVideoCropSeekBar

/**
 * The crop sheet under a camera video: a trim bar over the video's length (at least
 * [minSlideMillis] kept), its range in text, and a close button. It stays open while the screen
 * shows (no dim, touches outside go through).
 */
class RemoteVideoCropPopup(
    activity: Activity,
    durationMillis: Long,
    minSlideMillis: Long,
    onClose: () -> Unit,
) : Dialog(activity) {
    val seekBar: RemoteVideoCropSeekBar
    private val rangeText: TextView

    init {
        setContentView(R.layout.popup_remote_video_crop)
        seekBar = findViewById<RemoteVideoCropSeekBar>(R.id.crop_seek_bar)!!
        rangeText = findViewById<TextView>(R.id.tv_crop_range)!!
        findViewById<TextView>(R.id.tv_crop_close)!!.setOnClickListener {
            dismiss()
            onClose()
        }
        setCancelable(false)
        window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            clearFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            addFlags(android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        }
        seekBar.setVideoDuration(durationMillis, minSlideMillis)
    }

    fun setRangeText(text: String) {
        rangeText.text = text
    }

    /** Moves the bar's play line with playback. */
    fun setCurrentMillis(millis: Long) {
        if (!seekBar.isSeekBarActive()) seekBar.setCurrentMillis(millis)
    }
}
