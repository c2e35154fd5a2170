/*
 * Shows a bottom sheet that lists festival types in a vertical list, marks the one passed in as
 * selected, and hands a tapped festival to the listener before closing. Callers chain
 * setSelectedFestival and setOnSelectedListener before the popup is created. onCreate then fills
 * the adapter once, using the overseas list when AppInfo.isOverseas() is true. The inner adapter
 * reads selectedFestival from the outer popup each time a row binds, which is how it decides where
 * to draw the selection mark.
 */
package com.dalterex.modeditor.widget.popup

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.core.BottomPopupView
import com.dalterex.app.core.modules.album.model.FestivalType
import com.dalterex.app.core.modules.base.model.AppInfo
import com.dalterex.modeditor.R
import com.dalterex.modeditor.databinding.PopupBottomStickerSelectBinding
import com.dalterex.modeditor.master.WatermarkMasterViewModel

class FestivalSelectPopup(context: Context) : BottomPopupView(context) {
    /**
     * Bound lazily, so popupImplView is first read in onCreate and not while the popup is being
     * constructed.
     */
    private val binding by lazy { PopupBottomStickerSelectBinding.bind(popupImplView) }
    private val adapter = FestivalAdapter()
    /**
     * When this is null, no row gets the "on" mark. Rows are matched with ==, so FestivalType's
     * equality decides which row counts as selected.
     */
    private var selectedFestival: FestivalType? = null
    /**
     * Defaults to a no-op, so onItemClick can invoke it without a null check.
     */
    private var onSelectedListener: (FestivalType) -> Unit = {}

    /**
     * Rows read this only when they bind, and nothing here redraws rows that are already bound, so
     * call it before the popup shows.
     */
    fun setSelectedFestival(festivalType: FestivalType): FestivalSelectPopup {
        this.selectedFestival = festivalType
        return this
    }

    fun setOnSelectedListener(action: (FestivalType) -> Unit): FestivalSelectPopup {
        this.onSelectedListener = action
        return this
    }

    override fun onCreate() {
        with(binding) {
            tvTitle.text = context.getString(R.string.label_festival_selection)
            ivClose.setOnClickListener(::onCloseClick)
            rv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            rv.adapter = adapter
            // Overseas builds use a separate festival list. In both cases the list is set before
            // the click listener is attached.
            if (AppInfo.isOverseas()) {
                adapter.setList(WatermarkMasterViewModel.getOverseasFestivals())
            } else {
                adapter.setList(WatermarkMasterViewModel.getFestivals())
            }

            adapter.setOnItemClickListener(::onItemClick)
        }
    }

    private fun onCloseClick(view: View?) {
        dismiss()
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast depends on the adapter holding only the FestivalType list that onCreate
        // supplies.
        val festival = adapter.data[position] as FestivalType
        // The listener runs before dismiss, so the caller gets the choice while the sheet is still
        // on screen.
        onSelectedListener.invoke(festival)
        dismiss()
    }

    override fun getImplLayoutId() = R.layout.popup_bottom_sticker_select

    /**
     * The height is 65% of the screen, truncated by toInt. For example, a 2000 px screen gives
     * 1300 px.
     */
    override fun getPopupHeight() =
        (com.dalterex.libs.comnutils.utils.ScreenUtils.getScreenHeight(context) * 0.65f).toInt()

    inner class FestivalAdapter :
        BaseQuickAdapter<FestivalType, BaseViewHolder>(R.layout.item_weather_select) {

        override fun convert(holder: BaseViewHolder, item: FestivalType) {
            holder.setImageResource(R.id.iv_tag, item.drawableId)
            // A festivalNameId of zero or less means there is no string resource, so the row shows
            // the plain festivalName text instead.
            if (item.festivalNameId <= 0) {
                holder.setText(R.id.tv_name, item.festivalName)
            } else {
                holder.setText(R.id.tv_name, item.festivalNameId)
            }

            if (item == selectedFestival) {
                holder.setImageResource(R.id.iv_select, R.drawable.v_album_btn_sel_on)
            } else {
                holder.setImageResource(R.id.iv_select, R.drawable.ic_common_select_off)
            }
        }
    }
}
