/*
 * Shows one recorded track as a map with its route, a header of summary values and a list of
 * statistics rows, all fed by TrackViewModel LiveData. initParams must first hand the intent's
 * DevTrack to the view model, and initView then wires the observers. loadTrack is started only
 * from the map's lifecycle callback, so track and statistics emissions arrive after the map is set
 * up. The header snapshot button and the overflow menu let the user share an image, export or
 * share the track file, or delete it.
 */
package com.dalterex.app.device.track

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalterex.app.R
import com.dalterex.app.core.libs.maps.modle.VLatlng
import com.dalterex.app.core.map.MapView
import com.dalterex.app.core.modules.netdev.model.DevTrack
import com.dalterex.app.databinding.ActivityTrackStatisticsDataBinding
import com.dalterex.base.ui.activity.AbsViewBindingActivity
import com.dalterex.libs.comnutils.utils.FileUtils
import dialogfactory.DialogFactory
import java.text.SimpleDateFormat
import java.util.Locale
import mapcamera.CameraUpdateBuilder
import mapoptions.MarkerOptions
import mapoptions.PolylineOptions
import popup.PopupMenu
import share.ShareHelper
import statistics.TrackStatisticsItem
import utils.BitmapUtils
import utils.IntentUtils
import utils.ShareFileUtils
import viewmodel.TrackViewModel

class TrackStatisticsDataActivity : AbsViewBindingActivity<ActivityTrackStatisticsDataBinding>() {
    /**
     * Both formats are read by TrackDetailBinder for the title and the time range. The fixed
     * English locale keeps the digits and separators the same on every device.
     */
    internal val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
    internal val timeFormat = SimpleDateFormat("HH:mm", Locale.ENGLISH)

    /**
     * Binds each TrackStatisticsItem's title and four text fields to the matching labels in
     * item_track_statistics.
     */
    class TrackInfoAdapter : BaseQuickAdapter<TrackStatisticsItem, BaseViewHolder>(R.layout.item_track_statistics) {
        override fun convert(holder: BaseViewHolder, item: TrackStatisticsItem) {
            holder.setText(R.id.item_title, item.title)
            holder.setText(R.id.item_label_1, item.firstText)
            holder.setText(R.id.item_label_2, item.secondText)
            holder.setText(R.id.item_label_3, item.thirdText)
            holder.setText(R.id.item_label_4, item.fourthText)
        }
    }

    private val adapter by lazy { TrackInfoAdapter() }
    private val viewModel: TrackViewModel by viewModels()
    /**
     * An off-screen view that combines the map image and the header image into one shareable
     * picture. It is never attached to the window.
     */
    private val snapshotView by lazy { TrackDetailSnapshotView(context) }

    /**
     * Returns true only when intent data exists: the inner return exits initParams with true,
     * while a null result compares as null == true, which is false. Data of any type other than
     * DevTrack fails the cast with an exception.
     */
    override fun initParams(savedInstanceState: Bundle?): Boolean {
        return IntentUtils.getIntentData(this)?.let {
            val track = it as DevTrack
            viewModel.setTrack(track)
            return true
        } == true
    }

    override fun initView() {
        super.initView()
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter
        // Intercepts clicks on the statistics panel
        binding.top.setOnClickListener {
        }
        binding.snapshot.setOnClickListener {
            // Builds the share image: the map bitmap and a bitmap of the header go into
            // snapshotView, which is rendered, saved and then shared.
            binding.mapview.snapshot { bitmap ->
                snapshotView.setMapImage(bitmap)
                snapshotView.setInfoImage(BitmapUtils.loadBitmapFromView(binding.top))
                // Since snapshotView is detached, it must be measured and laid out by hand before
                // it can be drawn. Its width is fixed to the content width and its height is left
                // unspecified so it wraps both images.
                snapshotView.measure(
                    View.MeasureSpec.makeMeasureSpec(binding.content.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(
                        0,
                        View.MeasureSpec.UNSPECIFIED
                    )
                )
                snapshotView.layout(
                    0, 0, snapshotView.measuredWidth,
                    snapshotView.measuredHeight
                )

                val file = ShareFileUtils.getShareImagePath()
                val result = BitmapUtils.saveBitmap(
                    BitmapUtils.loadBitmapFromView(snapshotView),
                    file
                )
                // The image is shared only when saveBitmap reports success, so a failed write
                // shows no share sheet.
                if (result) {
                    ShareHelper.getInstance().share(
                        this@TrackStatisticsDataActivity,
                        file,
                        ShareHelper.SHARE_TYPE_IMG
                    )
                }
            }
        }
        binding.more.setOnClickListener {
            showMoreMenu()
        }
        // Files produced by exportTrack or shareTrack arrive here and are shared by absolute path
        // as the text share type.
        viewModel.shareFileData().observe(this) {
            ShareHelper.getInstance().share(this@TrackStatisticsDataActivity, it.absolutePath, ShareHelper.SHARE_TYPE_TEXT)
        }
        viewModel.loadingData().observe(this) {
            if (it) {
                showLoading(10)
            } else {
                hideLoading()
            }
        }
        // The binder runs on each track emission, setting the header and drawing the route.
        viewModel.trackData().observe(this, TrackDetailBinder(binding, this))
        viewModel.statisticsData().observe(this) {
            // The camera fits the track area's zoom and center to this map view before the
            // statistics list is replaced with the new rows.
            val screenUpdate = CameraUpdateBuilder.create()
                .zoom(viewModel.trackArea().zoomFor(binding.mapview))
                .target(viewModel.trackArea().center())
            binding.mapview.animateCamera(screenUpdate, 100)
            adapter.setList(it)
        }
        // Controls are turned off first, and only then is loadTrack called inside this callback,
        // so the data that triggers drawing and camera moves follows the map's setup.
        binding.mapview.bindLifecycle(lifecycle) {
            binding.mapview.setZoomControlsEnabled(false)
            binding.mapview.setScaleControlEnabled(false)
            binding.mapview.setCompassEnabled(false)

            viewModel.loadTrack()
        }
    }

    internal fun drawTrack(map: MapView, locations: MutableList<VLatlng>) {
        // A single fix is duplicated so the polyline gets two points, e.g. [A] becomes [A, A].
        // This changes the caller's list, and the list must not be empty.
        if (locations.size == 1) {
            locations.add(locations[0])
        }
        val polylineOptions = PolylineOptions()
        polylineOptions.points(locations)
        polylineOptions.width(8)
        polylineOptions.color(ContextCompat.getColor(context, R.color.theme_blue))
        val carMarker = MarkerOptions()
        carMarker.icon(R.drawable.ic_map_marker)
        // The marker sits on the first fix, the start of the route.
        carMarker.position(locations[0])
        map.addPolyline(polylineOptions)
        map.addMarker(carMarker)
    }

    /**
     * Opened from the more menu and anchored to the same button. Both actions close the popup
     * first, and their results come back through shareFileData.
     */
    private fun showShareMenu() {
        val popupMenu = PopupMenu.PopupMenuBuilder(context)
            .setAnchorView(binding.more)
            .setContentView(R.layout.pw_track_share_menu)
            .setOffset(10)
            .build()
        popupMenu.getContentView().findViewById<View>(R.id.action_export).setOnClickListener {
            popupMenu.dismiss()
            viewModel.exportTrack()
        }
        popupMenu.getContentView().findViewById<View>(R.id.action_share).setOnClickListener {
            popupMenu.dismiss()
            viewModel.shareTrack()
        }
        popupMenu.show(PopupMenu.PopupPosition.BOTTOM, PopupMenu.PopupAlignment.END)
    }

    /**
     * Share file opens a second popup, while delete asks for confirmation in a red-styled dialog.
     */
    private fun showMoreMenu() {
        val popupMenu = PopupMenu.PopupMenuBuilder(context)
            .setAnchorView(binding.more)
            .setContentView(R.layout.pw_track_more_menu)
            .setOffset(10)
            .build()
        popupMenu.getContentView().findViewById<View>(R.id.action_share_file).setOnClickListener {
            popupMenu.dismiss()
            showShareMenu()
        }
        popupMenu.getContentView().findViewById<View>(R.id.action_delete).setOnClickListener {
            popupMenu.dismiss()
            val dialog =
                DialogFactory.createConfirmDialog(this, getString(R.string.track_del_tip_detail), "con_confirm_delete_camera")
            dialog.setConfirmColor(R.color.color_red)
            dialog.setOnConfirmListener {
                dialog.dismiss()
                // Only when a track is present does confirming delete its local file, set the
                // in-memory track's id to 0 and close the screen.
                viewModel.getTrack()?.let { t ->
                    FileUtils.delete(t.localTrackPath)
                    t.id = 0
                    finish()
                }
            }
            dialog.show(this)
        }
        popupMenu.show(PopupMenu.PopupPosition.BOTTOM, PopupMenu.PopupAlignment.END)
    }
}
