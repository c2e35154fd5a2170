/*
 * Gives each media kind the same access to the album table. Subclasses fix a bit mask of media
 * types, and findByLocalPath returns only rows whose type shares a bit with that mask. save and
 * delete work on any row with the given path, whatever its type. fromCursor turns a row back into
 * a VImage or VVideo according to its stored type.
 */
package com.dalterex.app.core.modules.album.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalterex.app.core.modules.album.model.VBaseFile;
import com.dalterex.app.core.modules.album.model.VImage;
import com.dalterex.app.core.modules.album.model.VVideo;

/**
 * Rows of the local album of one kind (the media types in mediaMask).
 */
public abstract class BaseResDao<T extends VBaseFile> {

    protected final AlbumDbHelper helper;
    /**
     * A mask of VBaseFile's media bits; for example, 6 matches both camera and local videos.
     */
    private final int mediaMask;

    protected BaseResDao(AlbumDbHelper helper, int mediaMask) {
        this.helper = helper;
        this.mediaMask = mediaMask;
    }

    /** Inserts the file, or updates the row with the same path; sets the file's id. */
    public void save(T file) {
        ContentValues values = new ContentValues();
        values.put("name", file.getName());
        values.put("local_url", file.getLocalUrl());
        values.put("thumbnail", file.getThumbnailPath());
        values.put("file_size", file.getFileSize());
        values.put("create_time", file.getCreateTime());
        values.put("media_type", file.getMediaType());
        values.put("cloud_id", file.getCloudId());
        // Only videos carry a length; every other file stores 0.
        values.put("duration", file instanceof VVideo ? ((VVideo) file).getDuration() : 0);
        SQLiteDatabase db = helper.getWritableDatabase();
        // Updating by path comes first; because the path column is unique, at most one row
        // changes.
        int updated = db.update(AlbumDbHelper.TABLE, values, "local_url = ?", new String[]{file.getLocalUrl()});
        if (updated == 0) {
            // This runs only when no row had the path. insert returns -1 on failure, and that
            // value becomes the file's id; after an update the file's id is left as it was.
            file.setId(db.insert(AlbumDbHelper.TABLE, null, values));
        }
    }

    /** The file of this kind stored under that path, null when there is none. */
    @SuppressWarnings("unchecked")
    public T findByLocalPath(String localPath) {
        // The mask is bound as text, which SQLite converts for the bitwise AND; type 4 with mask 6
        // gives 4 and matches, while type 1 gives 0 and does not.
        try (Cursor c = helper.getReadableDatabase().rawQuery("SELECT * FROM " + AlbumDbHelper.TABLE
                + " WHERE local_url = ? AND (media_type & ?) != 0", new String[]{localPath, String.valueOf(mediaMask)})) {
            // Only the first matching row is read, and the try block closes the cursor even if
            // reading throws.
            return c.moveToFirst() ? (T) fromCursor(c) : null;
        }
    }

    public void delete(String localPath) {
        // Deletes by path alone, whatever the row's media type.
        helper.getWritableDatabase().delete(AlbumDbHelper.TABLE, "local_url = ?", new String[]{localPath});
    }

    /** A row as VImage (media type 1) or VVideo. */
    public static VBaseFile fromCursor(Cursor c) {
        int type = c.getInt(c.getColumnIndexOrThrow("media_type"));
        VBaseFile file;
        // Any type other than the image bit is read as a video, so local videos also come back as
        // VVideo.
        if (type == VBaseFile.MEDIA_IMAGE) {
            file = new VImage();
        } else {
            VVideo video = new VVideo();
            video.setDuration(c.getLong(c.getColumnIndexOrThrow("duration")));
            file = video;
        }
        // The stored type replaces the one the constructor set, so a local video keeps type 4.
        file.setMediaType(type);
        file.setId(c.getLong(c.getColumnIndexOrThrow("_id")));
        file.setName(c.getString(c.getColumnIndexOrThrow("name")));
        file.setLocalUrl(c.getString(c.getColumnIndexOrThrow("local_url")));
        // A null thumbnail column reads back as null, so getThumbnailPath falls back to the file's
        // own path.
        file.setThumbnailPath(c.getString(c.getColumnIndexOrThrow("thumbnail")));
        file.setFileSize(c.getLong(c.getColumnIndexOrThrow("file_size")));
        file.setCreateTime(c.getLong(c.getColumnIndexOrThrow("create_time")));
        file.setCloudId(c.getString(c.getColumnIndexOrThrow("cloud_id")));
        return file;
    }
}
