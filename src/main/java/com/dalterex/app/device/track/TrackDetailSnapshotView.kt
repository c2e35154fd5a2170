package com.dalterex.app.device.track

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import android.widget.LinearLayout

/**
 * The share image of a track: the map snapshot above the statistics panel, at the width it is
 * measured with.
 */
class TrackDetailSnapshotView(context: Context) : LinearLayout(context) {

    private val mapImage = ImageView(context).apply { adjustViewBounds = true }
    private val infoImage = ImageView(context).apply { adjustViewBounds = true }

    init {
        orientation = VERTICAL
        addView(mapImage, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(infoImage, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setMapImage(bitmap: Bitmap) {
        mapImage.setImageBitmap(bitmap)
    }

    fun setInfoImage(bitmap: Bitmap) {
        infoImage.setImageBitmap(bitmap)
    }
}
