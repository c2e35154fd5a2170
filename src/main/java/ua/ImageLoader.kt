package ua

import android.content.Context
import android.net.Uri
import android.util.Size
import android.widget.ImageView
import android.graphics.BitmapFactory

/**
 * Loads media thumbnails into image views.
 */
object ImageLoader {
    /** Shows [placeholder], then the media store's thumbnail of [uri] when it has one. */
    @JvmStatic
    fun load(context: Context, uri: Uri, placeholder: Int, imageView: ImageView) {
        imageView.setImageResource(placeholder)
        try {
            val bitmap = context.contentResolver.loadThumbnail(uri, Size(256, 256), null)
            imageView.setImageBitmap(bitmap)
        } catch (e: Exception) {
            // no thumbnail: the placeholder stays
        }
    }

    /** Shows the picture file at [path], scaled down to about 256 px; nothing for a missing or non-picture file. */
    @JvmStatic
    fun load(context: Context, path: String?, imageView: ImageView) {
        imageView.setImageDrawable(null)
        if (path.isNullOrEmpty()) return
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        var sample = 1
        while (bounds.outWidth / (sample * 2) >= 256 && bounds.outHeight / (sample * 2) >= 256) sample *= 2
        val bitmap = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
        if (bitmap != null) imageView.setImageBitmap(bitmap)
    }

    /** Shows [placeholder], then the picture file at [path] when it decodes. */
    @JvmStatic
    fun loadImage(context: Context, path: String, placeholder: Int, imageView: ImageView) {
        imageView.setImageResource(placeholder)
        if (path.isEmpty()) return
        BitmapFactory.decodeFile(path)?.let { imageView.setImageBitmap(it) }
    }
}
