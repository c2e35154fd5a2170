/*
 * Shows one start button whose click opens the local media picker through the Router in video-only
 * mode and waits for its result. An OK result that carries a path is passed on, with the clip's
 * duration, to the video edit screen as a VideoEditIntentInfo parcel. That parcel has a 3 to 60
 * second crop window and is tagged with LAUNCH_AI_EDIT. The result keys "path" and "duration" and
 * the request key "extra_data" are how this tab and those two screens exchange data.
 */
package com.dalterex.modeditor.home

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dalterex.app.core.modules.base.model.VideoEditIntentInfo
import com.dalterex.base.route.modeditor.config.EditorModulePaths
import com.dalterex.modeditor.R
import com.xiaojinzi.component.bean.ActivityResult
import com.xiaojinzi.component.impl.BiCallback
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.RouterResult

/**
 * The main pager's AI-edit tab: its entry picks a video of the phone (local media select) and opens
 * it in the video edit screen for an AI edit.
 */
class AiEditorTabFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_ai_editor_tab, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The ?. means a layout without btn_ai_edit_start simply gets no listener instead of
        // throwing.
        view.findViewById<View>(R.id.btn_ai_edit_start)?.setOnClickListener { pickVideo() }
    }

    private fun pickVideo() {
        Router.with(this)
            .host("modeditor")
            .path(EditorModulePaths.PATH_LOCAL_MEDIA_SELECT)
            .putBoolean("ALBUM_IS_VIDEO", true)
            .forwardForResult(object : BiCallback.BiCallbackAdapter<ActivityResult>() {
                override fun onSuccess(result: RouterResult, activityResult: ActivityResult) {
                    val data = activityResult.data
                    // A cancelled pick or a result without an Intent ends here silently, and so
                    // does a missing path on the next line. A missing duration becomes 0 and does
                    // not stop the flow.
                    if (activityResult.resultCode != Activity.RESULT_OK || data == null) return
                    val path = data.getStringExtra("path") ?: return
                    openVideoEdit(path, data.getLongExtra("duration", 0L))
                }
            })
    }

    private fun openVideoEdit(path: String, duration: Long) {
        // VideoEditIntentInfo is built positionally from the path, the duration, the two crop
        // bounds and LAUNCH_AI_EDIT, so the argument order has to follow its constructor.
        Router.with(this)
            .host("modeditor")
            .path(EditorModulePaths.PATH_VIDEO_EDITOR_PLAY)
            .putParcelable(
                "extra_data",
                VideoEditIntentInfo(path, duration, MIN_CROP_MILLIS, MAX_CROP_MILLIS, LAUNCH_AI_EDIT)
            )
            .forward()
    }

    companion object {
        /**
         * The crop bounds below are in milliseconds, 3 s and 60 s.
         */
        const val LAUNCH_AI_EDIT = 1
        const val MIN_CROP_MILLIS = 3_000L
        const val MAX_CROP_MILLIS = 60_000L
    }
}
