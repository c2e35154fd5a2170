/*
 * Lists a device's voice commands, read from a per-device JSON file and rendered as titled
 * sections of text views. commandLabels fixes both which JSON keys are shown and their order.
 * loadCommands walks that map, looks each key up in every object of the file's top-level array,
 * and appends titles, items and dividers to llContent through the add helpers. A missing file
 * renders nothing, and a parse error leaves the list partly filled.
 */
package com.dalterex.app.custom.gkugo

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.dalterex.app.R
import com.dalterex.app.databinding.PopupVoiceCommandsBinding
import com.dalterex.libs.comnutils.utils.Logger
import com.dalterex.libs.comnutils.utils.ScreenUtils
import helper.PathHelper
import java.io.File
import org.json.JSONArray

@SuppressLint("ViewConstructor")
class VoiceCommandsPopup(context: Context, private val devUuid: String) :
    CenterPopupView(context) {

    companion object {
        private const val TAG = "VoiceCommandsPopup"
    }

    /**
     * The binding resolves on first access, so it must not be read before popupImplView exists.
     */
    private val binding by lazy { PopupVoiceCommandsBinding.bind(popupImplView) }

    /**
     * Insertion order here is the on-screen section order: record, screen, view, audio. JSON keys
     * absent from this map are never shown.
     */
    private val commandLabels: LinkedHashMap<String, String> = linkedMapOf(
        "record" to context.getString(R.string.voice_cmd_section_record),
        "screen" to context.getString(R.string.voice_cmd_section_screen),
        "view" to context.getString(R.string.voice_cmd_section_view),
        "audio" to context.getString(R.string.voice_cmd_section_audio),
    )

    override fun getImplLayoutId(): Int = R.layout.popup_voice_commands

    /**
     * Caps the popup at 70% of screen height, for example 1400 px on a 2000 px screen.
     */
    override fun getMaxHeight(): Int = (ScreenUtils.getScreenHeight(context) * 0.7).toInt()

    override fun onCreate() {
        super.onCreate()
        binding.ivClose.setOnClickListener { dismiss() }
        loadCommands()
    }

    private fun loadCommands() {
        val filePath = PathHelper.getVoiceCommandFilePath(devUuid)
        val file = File(filePath)
        if (!file.exists()) return
        // Any exception is only logged, so views added before the failure stay in the container.
        try {
            val jsonText = file.readText()
            val jsonArray = JSONArray(jsonText)
            val container = binding.llContent
            var firstSection = true

            // Expected shape is an array of objects such as [{"record":["a","b"]},{"view":["c"]}].
            // Every object containing the current key adds its own section, so a key present in
            // two objects gives two sections with the same title.
            commandLabels.forEach { (key, title) ->
                for (i in 0 until jsonArray.length()) {
                    val groupObj = jsonArray.optJSONObject(i) ?: continue
                    val cmdArray = groupObj.optJSONArray(key) ?: continue
                    // Sections after the first are separated by a divider
                    if (!firstSection) {
                        addDivider(container)
                    }
                    firstSection = false
                    addSectionTitle(container, title)
                    for (j in 0 until cmdArray.length()) {
                        val cmd = cmdArray.optString(j)
                        if (cmd != null) {
                            addCommandItem(container, cmd)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logger.error(TAG, "loadAndRender", e)
        }
    }

    private fun addSectionTitle(parent: LinearLayout, title: String) {
        val tv = TextView(context)
        tv.text = title
        tv.setTextColor(Color.parseColor("#333333"))
        tv.textSize = 15f
        tv.typeface = Typeface.DEFAULT_BOLD
        tv.setPadding(0, dpToPx(12f), 0, dpToPx(6f))
        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        parent.addView(tv, lp)
    }

    private fun addCommandItem(parent: LinearLayout, text: String) {
        val tv = TextView(context)
        tv.text = text
        tv.setTextColor(Color.parseColor("#6699CC"))
        tv.textSize = 14f
        tv.setPadding(0, dpToPx(4f), 0, dpToPx(4f))
        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        parent.addView(tv, lp)
    }

    private fun addDivider(parent: LinearLayout) {
        val divider = View(context)
        divider.setBackgroundColor(Color.parseColor("#E0E0E0"))
        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            dpToPx(1f)
        )
        lp.topMargin = dpToPx(8f)
        lp.bottomMargin = dpToPx(4f)
        parent.addView(divider, lp)
    }

    /**
     * Scales dp by display density and truncates the result: 1dp at density 2.75 gives 2.75 px,
     * returned as 2.
     */
    private fun dpToPx(dp: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        ).toInt()
    }
}
