/*
 * A ContentProvider stands in for the media store: install registers it under MediaStore's
 * authority, query builds rows on the fly for ids 1 and 2 in whatever columns are asked for, and
 * the write methods change nothing.
 */
package com.dalterex.modeditor;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

/** Test helper: the device's media store, holding two videos of album "Camera". */
public class EditorTestMedia extends ContentProvider {

    /**
     * Must run before the code under test queries MediaStore; Robolectric then routes that
     * authority's queries to an instance of this class.
     */
    public static void install() {
        Robolectric.setupContentProvider(EditorTestMedia.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        // The cursor's columns are exactly the caller's projection, in its order.
        MatrixCursor c = new MatrixCursor(projection);
        for (long id = 1; id <= 2; id++) {
            // A URI ending in an id returns only that row, while a URI with exactly three path
            // segments, such as external/video/media, returns both. Selection, args and sort are
            // ignored.
            if (uri.getLastPathSegment().equals(String.valueOf(id)) || uri.getPathSegments().size() == 3) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    switch (projection[i]) {
                        case MediaStore.MediaColumns._ID: row[i] = id; break;
                        // The duration grows with the id: id 1 gives 10,000 ms and id 2 gives
                        // 20,000 ms.
                        case MediaStore.MediaColumns.DURATION: row[i] = id * 10_000L; break;
                        case MediaStore.MediaColumns.DATA: row[i] = "/sdcard/DCIM/v" + id + ".mp4"; break;
                        // Any other requested column gets the string "Camera", whatever type the
                        // caller expects.
                        default: row[i] = "Camera";
                    }
                }
                c.addRow(row);
            }
        }
        return c;
    }

    @Override
    public String getType(Uri uri) {
        return "video/mp4";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
