/*
 * Backs a grid of local media thumbnails whose selection is capped at selectLimit. A tap on a
 * cover calls toggleSelection, which edits selectedItems, redraws the affected rows and passes the
 * list to the listener set by setOnSelectChangedListener. bind reads the same list to choose the
 * check icon. selectByUris restores a selection by matching uri strings and goes through
 * selectItem, which adds items without consulting the limit.
 */
package com.dalterex.modeditor.select.system

import Y6.MediaItem
import Z6.choose
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalterex.base.R
import com.dalterex.modeditor.databinding.ItemLocalMediaBinding
import timeformat.DateFormatUtils
import ua.ImageLoader

class LocalMediaAdapter(val selectLimit: Int) :
    BaseQuickAdapter<MediaItem, LocalMediaAdapter.LocalVideoHolder>(0) {
    /**
     * Shared by toggling and binding; the listener receives this same list object, not a copy.
     */
    private var selectedItems = mutableListOf<MediaItem>()
    private var selectAction: ((MutableList<MediaItem>) -> Unit)? = null

    fun selectByUris(uriList: List<String>){
        uriList.forEach { uri ->
            data.forEachIndexed { index, item ->
                if (item.uri.toString() == uri) {
                    // Every data entry whose uri string equals the given one is selected, so
                    // duplicate entries are all added.
                    selectItem(item, index)
                }
            }
        }
    }
    fun selectItem(item: MediaItem, itemPosition: Int) {
        if (!selectedItems.contains(item)) {
            selectedItems.add(item)
        }
        notifyItemChanged(itemPosition)
        // Fires even when the item was already selected, so the listener may see an unchanged
        // list.
        selectAction?.invoke(selectedItems)
    }
    private fun toggleSelection(item: MediaItem, itemPosition: Int) {
        val selectedCount = selectedItems.size
        // With a limit of 1, tapping another item swaps the choice instead of being refused.
        if(selectLimit==1){
            if (selectedItems.contains(item)) {
                selectedItems.remove(item)
            } else {
                // Single-select mode: the new item replaces the previous choice
                if (selectedCount >= selectLimit) {
                    // Example: A is selected and B is tapped; size 1 reaches the limit, so A's row
                    // is located, the list cleared and A redrawn before B is added and redrawn.
                    val oldPosition = getItemPosition(selectedItems.last())
                    selectedItems.clear()
                    notifyItemChanged(oldPosition)
                }
                selectedItems.add(item)
            }
            notifyItemChanged(itemPosition)
        }else if (selectedItems.contains(item)) {
            selectedItems.remove(item)
            notifyItemChanged(itemPosition)
        } else if (selectedCount < selectLimit) {
            selectedItems.add(item)
            notifyItemChanged(itemPosition)
        }

        selectAction?.invoke(selectedItems)
    }

    fun setOnSelectChangedListener(selectAction: (MutableList<MediaItem>) -> Unit) {
        this.selectAction = selectAction
    }

    override fun onCreateDefViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LocalVideoHolder {
        val binding = ItemLocalMediaBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
        return LocalVideoHolder(binding)
    }

    override fun convert(holder: LocalVideoHolder, item: MediaItem) {
        // The position is computed at bind time and captured by the click listener.
        holder.bind(item, getItemPosition(item))
    }

    inner class LocalVideoHolder(val binding: ItemLocalMediaBinding) : BaseViewHolder(binding.root) {
        fun bind(data: MediaItem, position: Int) {
            ImageLoader.load(context, data.uri, R.drawable.file_placehold, binding.ivCover)
            // A zero duration leaves the label blank.
            binding.tvDuration.text = if (data.duration != 0L)
                DateFormatUtils.formatDuration(data.duration) else ""
            binding.ivCover.setOnClickListener {
                toggleSelection(data, position)
            }

            // 更新选择状态
            binding.ivSelect.setImageResource(
                selectedItems.contains(data).choose(
                    R.drawable.v_album_btn_sel_on,
                    R.drawable.v_album_btn_sel_off
                )
            )
        }
    }
}
