/*
 * Holds the photo path and one mutable WaterMarkData for the watermark editor, and turns each edit
 * into a new UI state. prepare has to run first because it sets the path and initialises the
 * lateinit watermark; calling selectTpl, updateWaterMark or currentWaterMark before it throws.
 * Each edit changes that single object in place and then calls publish, which checks the photo
 * file again on every call. saveViewAsImage renders a finished watermark view to a PNG in the
 * cache, and the companion lists the template, weather and festival choices.
 */
package com.dalterex.modeditor.master

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.Build
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dalterex.app.core.libs.maps.localtion.Locinfo
import com.dalterex.app.core.modules.album.model.FestivalType
import com.dalterex.app.core.modules.album.model.WaterMarkData
import com.dalterex.app.core.modules.album.model.WaterMarkStyleTpl
import com.dalterex.app.core.modules.album.model.WeatherType
import com.dalterex.base.ui.MyApplication
import com.dalterex.modeditor.R
import watermark.FestivalNone
import watermark.StyleTpl1
import watermark.StyleTpl2
import watermark.StyleTpl3
import watermark.StyleTpl4
import watermark.StyleTpl5
import watermark.StyleTplNone
import watermark.WatermarkUiState
import watermark.WeatherNone
import java.io.File
import java.io.FileOutputStream

/**
 * The watermark master's model: the photo, the watermark data being edited and the screen state.
 * Each change republishes Loaded with the data and the selected template; a photo that can't be
 * read gives Failed.
 */
class WatermarkMasterViewModel : ViewModel() {
    /**
     * Written only with setValue in publish, so the edit methods must be called on the main
     * thread.
     */
    private val state = MutableLiveData<WatermarkUiState>()
    /**
     * Stays empty until prepare accepts a path, and prepare never accepts an empty one.
     */
    private var imagePath = ""
    private lateinit var waterMark: WaterMarkData

    fun stateLiveData(): LiveData<WatermarkUiState> = state

    fun currentWaterMark(): WaterMarkData = waterMark

    /**
     * Starts from [newWaterMark] (a watermark saved before) or a new one stamped with
     * [watermarkTime]; false when there is no photo path.
     */
    fun prepare(imagePath: String, watermarkTime: Long, newWaterMark: WaterMarkData?): Boolean {
        // An empty path returns before any field is touched, so a failed second prepare keeps the
        // earlier path and watermark.
        if (imagePath.isEmpty()) return false
        this.imagePath = imagePath
        // A restored watermark is used as is, keeping its own template and time; otherwise a new
        // one starts on StyleTpl1 with the given time and the device model from Build.MODEL.
        waterMark = newWaterMark ?: WaterMarkData(StyleTpl1, watermarkTime).apply {
            deviceModel = Build.MODEL
        }
        return true
    }

    fun selectTpl(tpl: WaterMarkStyleTpl) {
        waterMark.selectTpl = tpl
        // The template is stored on the watermark itself, which is why Loaded carries both
        // waterMark and waterMark.selectTpl.
        publish()
    }

    /** Sets the values given (null = unchanged) and republishes. */
    fun updateWaterMark(
        deviceModelEnable: Boolean? = null,
        avatarEnable: Boolean? = null,
        signatureEnable: Boolean? = null,
        signature: String? = null,
        weatherType: WeatherType? = null,
        festivalType: FestivalType? = null,
        locinfo: Locinfo? = null,
    ) {
        // Each let applies only a non-null argument, so this method can change a field but never
        // reset it to null. For example, updateWaterMark(signature = "") sets an empty signature,
        // while leaving weatherType null keeps the current weather.
        deviceModelEnable?.let { waterMark.deviceModelEnable = it }
        avatarEnable?.let { waterMark.avatarEnable = it }
        signatureEnable?.let { waterMark.signatureEnable = it }
        signature?.let { waterMark.signature = it }
        weatherType?.let { waterMark.weatherType = it }
        festivalType?.let { waterMark.festivalType = it }
        locinfo?.let { waterMark.locinfo = it }
        publish()
    }

    private fun publish() {
        // Observers see Loading and then the outcome, both set within this one synchronous call.
        state.value = WatermarkUiState.Loading
        // inJustDecodeBounds reads only the image header: decodeFile returns no bitmap but fills
        // outWidth, which is not positive when the file cannot be decoded.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(imagePath, bounds)
        // A missing path, a directory or an undecodable file gives Failed. For example, a text
        // file named photo.jpg exists, but its outWidth is not positive.
        state.value = if (!File(imagePath).isFile || bounds.outWidth <= 0) WatermarkUiState.Failed
        else WatermarkUiState.Loaded(waterMark, waterMark.selectTpl)
    }

    /** Draws [view] into a PNG in the cache; its path, or "" when the view has no size or the write fails. */
    fun saveViewAsImage(view: View): String {
        // A view that has not been laid out has a width or height of 0, and createBitmap throws on
        // that, so "" is returned first.
        if (view.width <= 0 || view.height <= 0) return ""
        return try {
            // ARGB_8888 takes 4 bytes per pixel, so a 1080 x 400 view holds about 1.7 MB until the
            // method returns.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val dir = File(MyApplication.getAppContext().cacheDir, "watermark").apply { mkdirs() }
            // nanoTime gives repeated saves distinct names, so earlier PNGs in the watermark
            // folder are not overwritten.
            val file = File(dir, "wm_${System.nanoTime()}.png")
            // PNG is lossless, so the quality value 100 has no effect. use closes the stream even
            // if compress throws, and the catch below then turns that exception into "".
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            file.absolutePath
        } catch (e: Exception) {
            ""
        }
    }

    companion object {
        /**
         * StyleTplNone leads the list, ahead of the five styled templates.
         */
        @JvmStatic
        fun allTpls(): List<WaterMarkStyleTpl> = listOf(StyleTplNone, StyleTpl1, StyleTpl2, StyleTpl3, StyleTpl4, StyleTpl5)

        @JvmStatic
        fun getWeathers(): List<WeatherType> = listOf(
            WeatherNone,
            WeatherType(R.drawable.ic_weather_sunny, R.string.weather_sunny),
            WeatherType(R.drawable.ic_weather_cloudy, R.string.weather_cloudy),
            WeatherType(R.drawable.ic_weather_rain, R.string.weather_rain),
            WeatherType(R.drawable.ic_weather_snow, R.string.weather_snow),
        )

        /**
         * These festivals name themselves by string resource and pass null text;
         * getOverseasFestivals does the reverse.
         */
        @JvmStatic
        fun getFestivals(): List<FestivalType> = listOf(
            FestivalNone,
            FestivalType(R.drawable.ic_festival, R.string.festival_spring, null),
            FestivalType(R.drawable.ic_festival, R.string.festival_lantern, null),
            FestivalType(R.drawable.ic_festival, R.string.festival_dragon_boat, null),
            FestivalType(R.drawable.ic_festival, R.string.festival_mid_autumn, null),
            FestivalType(R.drawable.ic_festival, R.string.festival_national_day, null),
        )

        /** Overseas festivals carry their names as text (festivalNameId 0). */
        @JvmStatic
        fun getOverseasFestivals(): List<FestivalType> = listOf(
            FestivalNone,
            FestivalType(R.drawable.ic_festival, 0, "New Year's Day"),
            FestivalType(R.drawable.ic_festival, 0, "Valentine's Day"),
            FestivalType(R.drawable.ic_festival, 0, "Halloween"),
            FestivalType(R.drawable.ic_festival, 0, "Thanksgiving"),
            FestivalType(R.drawable.ic_festival, 0, "Christmas"),
        )
    }
}
