package W7

import android.content.ContentResolver
import android.net.Uri
import android.provider.MediaStore
import com.dalterex.base.ui.MyApplication

/**
 * Media file helpers.
 */
object UriUtils {
    /**
     * The file path of a media uri: a file uri's own path, a content uri's DATA column (the uri
     * string itself when the store holds no path).
     */
    @JvmStatic
    fun uriToPath(uri: Uri): String {
        if (uri.scheme == ContentResolver.SCHEME_FILE || uri.scheme == null) return uri.path ?: ""
        val resolver = MyApplication.getAppContext().contentResolver
        resolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { c ->
            if (c.moveToFirst()) {
                c.getString(0)?.takeIf { it.isNotEmpty() }?.let { return it }
            }
        }
        return uri.toString()
    }
}
