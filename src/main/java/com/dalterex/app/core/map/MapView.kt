package com.dalterex.app.core.map

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.dalterex.app.core.libs.maps.modle.VLatlng
import mapcamera.CameraUpdateBuilder
import mapoptions.MarkerOptions
import mapoptions.PolylineOptions
import maprender.PlainMapView

/**
 * The app's map view: hands the screens' lines, markers and camera moves to the map renderer under it.
 */
class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    val renderer = PlainMapView(context)

    init {
        addView(renderer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** Runs onReady once the lifecycle is created (the map is then ready to draw on). */
    fun bindLifecycle(lifecycle: Lifecycle, onReady: () -> Unit) {
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                onReady()
            }
        })
    }

    fun setZoomControlsEnabled(enabled: Boolean) {
        renderer.zoomControlsEnabled = enabled
    }

    fun setScaleControlEnabled(enabled: Boolean) {
        renderer.scaleControlEnabled = enabled
    }

    fun setCompassEnabled(enabled: Boolean) {
        renderer.compassEnabled = enabled
    }

    fun addPolyline(options: PolylineOptions) {
        renderer.addLine(PlainMapView.Line(options.points.map { doubleArrayOf(it.latitude, it.longitude) }, options.width, options.color))
    }

    fun addMarker(options: MarkerOptions) {
        val position = options.position ?: return
        val icon = ContextCompat.getDrawable(context, options.icon) ?: return
        renderer.addMarker(PlainMapView.Marker(doubleArrayOf(position.latitude, position.longitude), icon))
    }

    /** Moves the camera to the update's target and zoom (the renderer does not animate). */
    fun animateCamera(update: CameraUpdateBuilder, durationMs: Int) {
        val target: VLatlng = update.target ?: VLatlng(renderer.targetLat, renderer.targetLng)
        renderer.moveCamera(target.latitude, target.longitude, if (update.zoom >= 0) update.zoom else renderer.zoom)
    }

    fun snapshot(callback: (Bitmap) -> Unit) {
        callback(renderer.snapshot())
    }
}
