/*
 * Each function builds one popup, sets its starting value and listener, shows it through an XPopup
 * builder on the given activity, and returns it so the caller keeps a handle. Only showInputDialog
 * also assembles a rule map, which maps a check to the message shown when that check returns true.
 */
package dialog

import android.app.Activity
import com.dalterex.app.core.modules.album.model.FestivalType
import com.dalterex.app.core.modules.album.model.WeatherType
import com.dalterex.modeditor.R
import com.dalterex.modeditor.widget.popup.FestivalSelectPopup
import com.dalterex.modeditor.widget.popup.JudgeEditBottomPopup
import com.dalterex.modeditor.widget.popup.WeatherSelectPopup
import com.lxj.xpopup.XPopup

/**
 * Opens the watermark master's popups (text input with rules, weather, festival).
 */
object WatermarkDialogHelper {

    /**
     * A text input of at most [inputMax] characters starting with [content]; [confirmLambda] gets
     * the text once no rule of [rules] fails. Without [allowBlank], empty input fails too.
     */
    @JvmStatic
    fun showInputDialog(
        activity: Activity,
        content: String,
        hint: String,
        rules: Map<(String) -> Boolean, String>,
        confirmLambda: (String) -> Unit,
        inputMax: Int,
        allowBlank: Boolean,
    ): JudgeEditBottomPopup {
        // A LinkedHashMap keeps insertion order, so the empty-input rule, when added, sits before
        // the caller's rules.
        val allRules = LinkedHashMap<(String) -> Boolean, String>()
        // Keys are lambdas compared by identity, so a caller rule that also tests emptiness is a
        // separate key and both stay.
        if (!allowBlank) allRules[{ s: String -> s.isEmpty() }] = activity.getString(R.string.tips_input_content_empty)
        // The caller's rules are copied into the new map; the map passed in is not changed.
        allRules.putAll(rules)
        val popup = JudgeEditBottomPopup(activity)
            .setInputContent(content)
            .setHintText(hint)
            .setJudgeRules(allRules)
            .setMaxNumber(inputMax)
            .setOnConfirmListener(confirmLambda)
        // The popup is shown before it is returned, so the caller always gets an open popup.
        XPopup.Builder(activity).asCustom(popup).show()
        return popup
    }

    @JvmStatic
    fun showWeatherDialog(activity: Activity, selected: WeatherType, onSelected: (WeatherType) -> Unit): WeatherSelectPopup {
        // The same build, show and return steps as the input popup, with no rules.
        val popup = WeatherSelectPopup(activity).setSelectedWeather(selected).setOnSelectedListener(onSelected)
        XPopup.Builder(activity).asCustom(popup).show()
        return popup
    }

    @JvmStatic
    fun showFestivalDialog(activity: Activity, selected: FestivalType, onSelected: (FestivalType) -> Unit): FestivalSelectPopup {
        val popup = FestivalSelectPopup(activity).setSelectedFestival(selected).setOnSelectedListener(onSelected)
        XPopup.Builder(activity).asCustom(popup).show()
        return popup
    }
}
