package com.dalterex.modeditor.master.tpl

import android.content.Context
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.dalterex.app.core.modules.album.model.WaterMarkData
import com.dalterex.app.core.modules.album.model.WaterMarkStyleTpl
import com.dalterex.base.widget.BaseCustomView
import com.dalterex.modeditor.R
import watermark.FestivalNone
import watermark.WeatherNone
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A master watermark template over the photo: iv_photo shows the photo; the views of
 * layout_real_water (and of layout_top_water, when the template has one) are the watermark that is
 * saved, filled from the watermark data by what the template shows.
 */
abstract class WatermarkMasterTplAbstractView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : BaseCustomView(context, attrs, defStyleAttr) {

    /** The bottom watermark that is saved as an image; null when the template draws none. */
    val realWaterView: View? get() = findViewById(R.id.layout_real_water)

    /** The top watermark, when the template has one. */
    val topRealWaterView: View? get() = findViewById(R.id.layout_top_water)

    fun setImage(imagePath: String, customPaddingHorizontal: Int, customPaddingBottom: Int) {
        setPadding(customPaddingHorizontal, 0, customPaddingHorizontal, customPaddingBottom)
        val photo = findViewById<ImageView>(R.id.iv_photo) ?: return
        val options = BitmapFactory.Options().apply { inSampleSize = 2 }
        BitmapFactory.decodeFile(imagePath, options)?.let { photo.setImageBitmap(it) }
    }

    fun bindWaterMark(data: WaterMarkData, tpl: WaterMarkStyleTpl) {
        text(R.id.tv_wm_time, true, SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(data.time)))
        text(R.id.tv_wm_top_time, true, SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(data.time)))
        val location = data.getLocationStr(tpl)
        text(R.id.tv_wm_location, tpl.isSupportLocation && tpl.isSupportLocationEnable && location.isNotEmpty(), location)
        val weather = data.weatherType?.takeIf { it != WeatherNone }
        text(R.id.tv_wm_weather, tpl.isSupportWeather && weather != null,
            weather?.let { context.getString(it.weatherNameId) })
        val festival = data.festivalType?.takeIf { it != FestivalNone }
        text(R.id.tv_wm_festival, tpl.isShowFestivalCtrl(data) && festival != null,
            festival?.let { if (it.festivalNameId <= 0) it.festivalName else context.getString(it.festivalNameId) })
        text(R.id.tv_wm_device_model, tpl.isShowDeviceModel(data), data.deviceModel)
        findViewById<View>(R.id.iv_wm_avatar)?.isVisible = tpl.isShowAvatar(data)
        text(R.id.tv_wm_signature, tpl.isShowSignature(data),
            data.signature?.takeIf { it.isNotEmpty() } ?: context.getString(R.string.hint_master_watermark_default_sign))
    }

    private fun text(id: Int, shown: Boolean, value: String?) {
        val view = findViewById<TextView>(id) ?: return
        view.isVisible = shown
        view.text = value ?: ""
    }
}
