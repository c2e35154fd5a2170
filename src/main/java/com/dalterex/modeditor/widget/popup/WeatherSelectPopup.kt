/*
 * Shows a bottom sheet that lists weather types from WatermarkMasterViewModel.getWeathers, marks
 * the one passed to setSelectedWeather, and returns the tapped one through the selection listener
 * before closing. The setters must be chained before the popup is created, because onCreate fills
 * the adapter once and each row reads selectedWeather only when it binds. The sheet reuses the
 * sticker-select layout and the item_weather_select row layout that FestivalSelectPopup also uses.
 */
package com.dalterex.modeditor.widget.popup

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.core.BottomPopupView
import com.dalterex.app.core.modules.album.model.WeatherType
import com.dalterex.libs.comnutils.utils.ScreenUtils
import com.dalterex.modeditor.R
import com.dalterex.modeditor.databinding.PopupBottomStickerSelectBinding
import com.dalterex.modeditor.master.WatermarkMasterViewModel

class WeatherSelectPopup(context: Context) : BottomPopupView(context) {
    /**
     * Bound lazily, so popupImplView is first read in onCreate and not during construction.
     */
    private val binding by lazy { PopupBottomStickerSelectBinding.bind(popupImplView) }
    private val adapter = WeatherAdapter()
    /**
     * When this is null, every row shows the "off" mark.
     */
    private var selectedWeather: WeatherType? = null
    /**
     * Defaults to a no-op, so onItemClick can call it without a null check.
     */
    private var onSelectedListener: (WeatherType) -> Unit = {}

    /**
     * Only read when rows bind, so set this before the popup shows.
     */
    fun setSelectedWeather(weather: WeatherType): WeatherSelectPopup {
        this.selectedWeather = weather
        return this
    }

    fun setOnSelectedListener(action: (WeatherType) -> Unit): WeatherSelectPopup {
        this.onSelectedListener = action
        return this
    }

    override fun onCreate() {
        with(binding) {
            tvTitle.setText(R.string.title_select_weather)
            ivClose.setOnClickListener(::onCloseClick)
            rv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            rv.adapter = adapter
            // Unlike festivals, weather has no overseas variant. The list is set before the click
            // listener is attached.
            adapter.setList(WatermarkMasterViewModel.getWeathers())

            adapter.setOnItemClickListener(::onItemClick)
        }
    }

    private fun onCloseClick(view: View?) {
        dismiss()
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast holds because the list comes only from WatermarkMasterViewModel.getWeathers.
        val weather = adapter.data[position] as WeatherType
        // The listener runs before dismiss, so the caller receives the weather while the sheet is
        // still shown.
        onSelectedListener.invoke(weather)
        dismiss()
    }

    override fun getImplLayoutId() = R.layout.popup_bottom_sticker_select

    /**
     * The height is 65% of the screen, truncated by toInt. For example, a 2400 px screen gives
     * 1560 px.
     */
    override fun getPopupHeight() =
        (ScreenUtils.getScreenHeight(context) * 0.65f).toInt()

    inner class WeatherAdapter :
        BaseQuickAdapter<WeatherType, BaseViewHolder>(R.layout.item_weather_select) {

        override fun convert(holder: BaseViewHolder, item: WeatherType) {
            holder.setImageResource(R.id.iv_tag, item.drawableId)
            // The name always comes from a string resource here, with no plain-text fallback like
            // the one festival rows have.
            holder.setText(R.id.tv_name, item.weatherNameId)
            // Matching uses ==, so WeatherType's equality decides which row gets the "on" mark.
            if (item == selectedWeather) {
                holder.setImageResource(R.id.iv_select, R.drawable.v_album_btn_sel_on)
            } else {
                holder.setImageResource(R.id.iv_select, R.drawable.ic_common_select_off)
            }
        }
    }
}
