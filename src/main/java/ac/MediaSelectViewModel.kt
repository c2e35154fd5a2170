/*
 * Queries the media store for images or videos, optionally limited to given MIME types, newest
 * first by date added, and turns each row into a MediaItem with a content uri. loadMedia publishes
 * albumMap, albumList, albumName and mediaList in one pass; selectedList is not written by it.
 * Because it assigns LiveData values directly, it has to run on the main thread.
 */
package ac

import Y6.MediaItem
import android.app.Activity
import android.content.ContentUris
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The local media of the select screen: reads the device's photos or videos from the media store,
 * newest first, and groups them by album.
 */
class MediaSelectViewModel : ViewModel() {
    /** Album names, the all-media placeholder first. */
    val albumList = MutableLiveData<List<String>>()
    /**
     * Album name to its items. The ALL_MEDIA key maps to every item, and later keys map to the
     * items of each bucket.
     */
    val albumMap = MutableLiveData<Map<String, List<MediaItem>>>()
    /** The album shown; [ALL_MEDIA] stands for all media. */
    val albumName = MutableLiveData<String>()
    val mediaList = MutableLiveData<List<MediaItem>>()
    val selectedList = MutableLiveData<List<MediaItem>>()

    /**
     * [filter] holds MIME types ("video/mp4"); when given, only media of those types are listed.
     */
    fun loadMedia(activity: Activity, isVideo: Boolean, filter: Array<String>?) {
        val collection = if (isVideo) MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val columns = mutableListOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME)
        if (isVideo) columns.add(MediaStore.MediaColumns.DURATION)
        // Empty strings are dropped. When filter is null or holds only empty strings, both
        // selection and its args are null, so every item of the collection is listed. For example,
        // ["video/mp4", ""] gives "MIME_TYPE IN (?)" with one argument.
        val types = filter?.filter { it.isNotEmpty() }.orEmpty()
        val selection = if (types.isEmpty()) null
        else "${MediaStore.MediaColumns.MIME_TYPE} IN (${types.joinToString(",") { "?" }})"
        val items = mutableListOf<MediaItem>()
        // query can return null; then items stays empty, and the lists are still published holding
        // only ALL_MEDIA.
        activity.contentResolver.query(
            collection, columns.toTypedArray(), selection, types.takeIf { it.isNotEmpty() }?.toTypedArray(),
            "${MediaStore.MediaColumns.DATE_ADDED} DESC"
        )?.use { c ->
            val idCol = c.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)
            // getColumnIndex gives -1 for a column that is not in the cursor. For images DURATION
            // is never requested, so durationCol is -1 and each duration falls back to 0.
            val bucketCol = c.getColumnIndex(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME)
            val durationCol = c.getColumnIndex(MediaStore.MediaColumns.DURATION)
            while (c.moveToNext()) {
                items.add(
                    MediaItem(
                        uri = ContentUris.withAppendedId(collection, c.getLong(idCol)),
                        duration = if (durationCol >= 0) c.getLong(durationCol) else 0L,
                        bucketName = if (bucketCol >= 0) c.getString(bucketCol) else null,
                    )
                )
            }
        }
        val byAlbum = linkedMapOf<String, List<MediaItem>>(ALL_MEDIA to items)
        // Items without a bucket appear only under ALL_MEDIA. groupBy keeps buckets in first-met
        // order, so albums follow their newest item.
        items.filter { it.bucketName != null }.groupBy { it.bucketName!! }.forEach { (k, v) -> byAlbum[k] = v }
        albumMap.value = byAlbum
        albumList.value = byAlbum.keys.toList()
        // Each load resets the shown album to all media.
        albumName.value = ALL_MEDIA
        mediaList.value = items
    }

    companion object {
        const val ALL_MEDIA = "all_media_placeholder"
    }
}
