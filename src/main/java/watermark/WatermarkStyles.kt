/*
 * Defines each watermark template as a singleton object that passes its title string and its
 * feature flags to WaterMarkStyleTpl and builds its own master view in getView. The flags are
 * location, location control, weather, festival, device model, avatar and signature. WeatherNone
 * and FestivalNone are the id-0 choices labelled as not displayed. WatermarkUiState has three
 * cases: Loading, Failed, and Loaded, which carries the watermark data together with the chosen
 * template.
 */
package watermark

import android.content.Context
import android.view.View
import com.dalterex.app.core.modules.album.model.FestivalType
import com.dalterex.app.core.modules.album.model.WaterMarkData
import com.dalterex.app.core.modules.album.model.WaterMarkStyleTpl
import com.dalterex.app.core.modules.album.model.WeatherType
import com.dalterex.modeditor.R
import com.dalterex.modeditor.master.tpl.WatermarkMasterTpl1View
import com.dalterex.modeditor.master.tpl.WatermarkMasterTpl2View
import com.dalterex.modeditor.master.tpl.WatermarkMasterTpl3View
import com.dalterex.modeditor.master.tpl.WatermarkMasterTpl4View
import com.dalterex.modeditor.master.tpl.WatermarkMasterTpl5View
import com.dalterex.modeditor.master.tpl.WatermarkMasterTplNoneView

/** No watermark. */
object StyleTplNone : WaterMarkStyleTpl(R.string.watermark_tpl_none) {
    /**
     * StyleTplNone passes only a title, so every feature flag keeps the base type's default.
     */
    override fun getView(context: Context): View = WatermarkMasterTplNoneView(context)
    /**
     * If the base type is serializable, Java serialization calls readResolve and gets back the one
     * instance, so a deserialized template still compares equal by reference to StyleTplNone; each
     * template below repeats this.
     */
    private fun readResolve(): Any = StyleTplNone
}

/** Time and place. */
object StyleTpl1 : WaterMarkStyleTpl(
    R.string.watermark_tpl_1, isSupportLocation = true, isSupportLocationCtrl = true, isSupportWeather = true
) {
    override fun getView(context: Context): View = WatermarkMasterTpl1View(context)
    private fun readResolve(): Any = StyleTpl1
}

/** Travel: place, festival and the camera's model. */
object StyleTpl2 : WaterMarkStyleTpl(
    R.string.watermark_tpl_2, isSupportLocation = true, isSupportLocationCtrl = true, isSupportFestival = true,
    isSupportDeviceModel = true
) {
    override fun getView(context: Context): View = WatermarkMasterTpl2View(context)
    private fun readResolve(): Any = StyleTpl2
}

/** Signed: avatar, signature and place (always shown). */
object StyleTpl3 : WaterMarkStyleTpl(
    R.string.watermark_tpl_3, isSupportLocation = true, isSupportAvatar = true, isSupportSignature = true
) {
    /**
     * Of the templates with location, this is the only one without isSupportLocationCtrl.
     */
    override fun getView(context: Context): View = WatermarkMasterTpl3View(context)
    private fun readResolve(): Any = StyleTpl3
}

/** Mood: weather, festival and signature. */
object StyleTpl4 : WaterMarkStyleTpl(
    R.string.watermark_tpl_4, isSupportWeather = true, isSupportFestival = true, isSupportSignature = true
) {
    override fun getView(context: Context): View = WatermarkMasterTpl4View(context)
    private fun readResolve(): Any = StyleTpl4
}

/** Everything, with the time on top of the photo too. */
object StyleTpl5 : WaterMarkStyleTpl(
    R.string.watermark_tpl_5, isSupportLocation = true, isSupportLocationCtrl = true, isSupportWeather = true,
    isSupportFestival = true, isSupportDeviceModel = true, isSupportAvatar = true, isSupportSignature = true
) {
    /**
     * StyleTpl5 sets all seven flags that the other templates use.
     */
    override fun getView(context: Context): View = WatermarkMasterTpl5View(context)
    private fun readResolve(): Any = StyleTpl5
}

/** "No weather" choice. */
val WeatherNone = WeatherType(0, R.string.label_no_display)

/** "No festival" choice. */
val FestivalNone = FestivalType(0, R.string.label_no_display, null)

/** The watermark screen's state. */
sealed class WatermarkUiState {
    // Failed and Loading carry nothing, so they are objects, while each Loaded holds its own data
    // and template; a when over the sealed class can be exhaustive.
    object Failed : WatermarkUiState()
    object Loading : WatermarkUiState()
    class Loaded(val data: WaterMarkData, val tpl: WaterMarkStyleTpl) : WatermarkUiState()
}
