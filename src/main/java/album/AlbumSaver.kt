package album

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import java.io.File

/**
 * Puts files into the phone's album (the media store).
 */
object AlbumSaver {
    /**
     * Copies the video at [path] into Movies of the media store, with its duration; [pending] keeps
     * it hidden from other apps until the copy is complete. The new item's uri, or null on failure.
     */
    @JvmStatic
    fun saveVideoToAlbum(context: Context, path: String, durationMillis: Long, pending: Boolean): Uri? {
        val source = File(path)
        if (!source.isFile) return null
        val resolver = context.contentResolver
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, source.name)
            put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MOVIES)
            put(MediaStore.MediaColumns.DURATION, durationMillis)
            if (pending) put(MediaStore.MediaColumns.IS_PENDING, 1)
        }
        val uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        return try {
            resolver.openOutputStream(uri)?.use { out -> source.inputStream().use { it.copyTo(out) } }
            if (pending) resolver.update(uri, ContentValues().apply { put(MediaStore.MediaColumns.IS_PENDING, 0) }, null, null)
            uri
        } catch (e: Exception) {
            resolver.delete(uri, null, null)
            null
        }
    }
}
