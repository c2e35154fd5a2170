package image

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import coroutine.CoroutineUtils
import java.net.URL

/**
 * Loads images from a URL or a file path off the main thread and shows them; a null or empty
 * source clears the view.
 */
object ImageLoader {

    @JvmStatic
    fun load(context: Context?, source: String?, view: ImageView) {
        view.setImageDrawable(null)
        if (context == null || source.isNullOrEmpty()) return
        // The tag marks the latest request; if the view gets another source before this decode
        // ends, the check at delivery drops the stale bitmap.
        view.tag = source
        CoroutineUtils.launchIo {
            val bitmap = decode(source, 0, 0) ?: return@launchIo
            CoroutineUtils.launchMain {
                if (view.tag == source) view.setImageBitmap(bitmap)
            }
        }
    }

    /** Decodes source at about width x height and hands the drawable over on the main thread. */
    @JvmStatic
    fun loadWithCallback(activity: Activity?, source: String?, width: Int, height: Int, callback: (Drawable) -> Unit) {
        if (activity == null || source.isNullOrEmpty()) return
        CoroutineUtils.launchIo {
            val bitmap = decode(source, width, height) ?: return@launchIo
            CoroutineUtils.launchMain {
                if (!activity.isFinishing) callback(BitmapDrawable(activity.resources, bitmap))
            }
        }
    }

    private fun decode(source: String, width: Int, height: Int): Bitmap? = runCatching {
        val bytes = if (source.startsWith("http://") || source.startsWith("https://")) {
            URL(source).openStream().use { it.readBytes() }
        } else {
            java.io.File(source.removePrefix("file://")).readBytes()
        }
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, bounds)
        var sample = 1
        // Doubles the sample while the halved size still covers the target on both sides:
        // 4000x3000 for 1000x700 gives 4, about 1000x750; a size of zero or less keeps 1.
        while (width > 0 && height > 0 && bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height) {
            sample *= 2
        }
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, BitmapFactory.Options().apply { inSampleSize = sample })
    }.getOrNull()
}
