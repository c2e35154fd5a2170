package ua

import android.content.Context
import android.net.Uri
import android.util.Size
import android.widget.ImageView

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
}
