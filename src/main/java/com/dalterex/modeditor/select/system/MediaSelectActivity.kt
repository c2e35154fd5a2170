/*
 * Shows local images or videos in a four-column grid and returns the first chosen one to the
 * caller. The arguments pick the media kind and a filter, loadData asks MediaSelectViewModel to
 * load, and its LiveData feeds the album title, the grid and the Next button. The adapter's
 * selection changes are written into viewModel.selectedList, whose observer updates the button.
 * Next sets RESULT_OK with the item's path and duration, then finishes.
 */
package com.dalterex.modeditor.select.system

import Ga.GridSpacingDecoration
import W7.UriUtils
import Z6.DensityUtils
import Z6.choose
import ac.MediaSelectViewModel
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.lxj.xpopup.core.BasePopupView
import com.dalterex.base.R
import com.dalterex.base.ui.activity.AbsViewBindingActivity
import com.dalterex.modeditor.databinding.ActivityMediaSelectBinding
import com.xiaojinzi.component.anno.RouterAnno

@RouterAnno(host = "modeditor", path = "local_media_select")
class MediaSelectActivity : AbsViewBindingActivity<ActivityMediaSelectBinding>() {
    private var isVideo = false
    private var selectFilter: Array<String>? = null
    private val viewModel by viewModels<MediaSelectViewModel>()
    private var maxSelect = 1
    /**
     * Created lazily on first access, so the value maxSelect holds at that moment becomes the
     * adapter's fixed limit, and later changes to the field do not reach it.
     */
    private val mediaAdapter by lazy { LocalMediaAdapter(maxSelect) }
    private var loadingPopup: BasePopupView? = null
    private val selectedMedia = mutableListOf<String>()
    override fun readArguments(bundle: Bundle?): Boolean {
        // A missing bundle or key gives false, which selects the image labels.
        isVideo = bundle?.getBoolean("ALBUM_IS_VIDEO") == true
        selectFilter = bundle?.getStringArray("ALBUM_SELECT_FILTER")
        return true
    }

    override fun loadData() {
        viewModel.loadMedia(this, isVideo, selectFilter)
    }

    override fun initView() {
        super.initView()

        viewModel.albumList.observe(this) {
        }
        viewModel.albumMap.observe(this) {
        }
        viewModel.albumName.observe(this) {
            // The placeholder name stands for the album holding all media
            val allMedia = it == "all_media_placeholder"
            binding.tvAlbumName.text = allMedia.choose(
                getString(
                    isVideo.choose(
                        R.string.local_album_video,
                        R.string.local_album_image
                    )
                ), it
            )
            // The loading popup is closed once an album name arrives.
            loadingPopup?.dismiss()
        }
        viewModel.mediaList.observe(this) {
            mediaAdapter.setList(it)
            // Reapplies the uris held in selectedMedia to each freshly set list.
            mediaAdapter.selectByUris(selectedMedia)

        }
        viewModel.selectedList.observe(this) {
            binding.tvNext.isSelected = !it.isNullOrEmpty()
            // Example: one pick with maxSelect 1 shows the next-step label followed by (1/1).
            binding.tvNext.text = getString(R.string.comm_btn_next_step)+"(${it.size}/$maxSelect)"
        }
        mediaAdapter.setOnSelectChangedListener {
            viewModel.selectedList.value = it
        }
        // Seeds an empty list so the button starts unselected with a count of 0.
        viewModel.selectedList.value = emptyList()
        binding.tvAlbumName.text = getString(
            isVideo.choose(
                R.string.local_album_video,
                R.string.local_album_image
            )
        )
        binding.btnBack.setOnClickListener {
            finish()
        }
        binding.btnAlbum.setOnClickListener {
            binding.tvAlbumName.performClick()
        }
        binding.tvAlbumName.setOnClickListener {

        }
        binding.rvMedia.layoutManager = GridLayoutManager(this, 4)
        binding.rvMedia.adapter = mediaAdapter

        // The span count of 4 matches the GridLayoutManager above, and the spacing is 1dp
        // converted to pixels.
        binding.rvMedia.addItemDecoration(
            GridSpacingDecoration(
                4,
                DensityUtils.dpToPx(1)
            )
        )
        binding.rvMedia.setHasFixedSize(true)
        mediaAdapter.setEmptyView(R.layout.common_empty_page)
        binding.tvNext.setOnClickListener {
            val selected = viewModel.selectedList.value
            if (selected.isNullOrEmpty()) {
                showToast(R.string.album_msg_select_zero)
            } else {
                val intent = Intent()
                // Only the first selected item is returned, even when several are selected.
                val item = selected.first()
                intent.putExtra("path", UriUtils.uriToPath(item.uri))
                intent.putExtra("duration", item.duration)
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }
}
