/*
 * Binds each template's name resource into its cell and marks the cell selected when the item
 * equals the chosen template.
 */
package adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalterex.app.core.modules.album.model.WaterMarkStyleTpl
import com.dalterex.modeditor.R

/**
 * The watermark master's template strip: one named cell per template, the selected one marked.
 */
class WatermarkTplAdapter : BaseQuickAdapter<WaterMarkStyleTpl, BaseViewHolder>(R.layout.item_watermark_tpl) {
    private var selectedTpl: WaterMarkStyleTpl? = null

    fun setSelectedTpl(tpl: WaterMarkStyleTpl) {
        selectedTpl = tpl
        // Refreshes the whole list so that both the old and the new selected cell rebind and the
        // old mark clears.
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: WaterMarkStyleTpl) {
        holder.setText(R.id.tv_tpl_name, item.nameResId)
        // Before any setSelectedTpl call no cell is selected.
        holder.itemView.isSelected = item == selectedTpl
    }
}
