/*
 * Stores and reads cloud drive upload records in the SQLite table cloud_store, one row per
 * CloudStoreFile. Every method goes through db(), which opens one shared helper for the
 * application context and rebuilds it when that context object changes. values() turns a record
 * into columns for insert and update, and findAfterTimeList turns columns back into records.
 * values() never writes id, so SQLite assigns it on insert. Fields without a column, such as
 * thumbnail_link, link and localFile, are not kept.
 */
package com.dalterex.app.core.modules.cloud.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dalterex.app.core.modules.cloud.model.CloudStoreFile;
import com.dalterex.base.ui.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The upload records of the cloud drives (table cloud_store).
 */
public class CloudStoreDaoPlus {

    private static final String TABLE = "cloud_store";
    /**
     * The helper is cached together with the context it was built from, and db() compares that
     * context by identity to decide whether to reuse it.
     */
    private static Helper helper;
    private static Context helperContext;

    /**
     * Synchronized so that concurrent first calls build only one helper; the first
     * getWritableDatabase call creates the table through Helper.onCreate.
     */
    private static synchronized SQLiteDatabase db() {
        Context context = MyApplication.getAppContext();
        if (helper == null || helperContext != context) {
            helper = new Helper(context);
            helperContext = context;
        }
        return helper.getWritableDatabase();
    }

    /** Records created at or after [time] (ms), newest first. */
    public List<CloudStoreFile> findAfterTimeList(Long time) {
        List<CloudStoreFile> out = new ArrayList<>();
        // Null columns select every column, and the time is bound as a string argument. The
        // try-with-resources closes the cursor even when a column lookup throws.
        try (Cursor c = db().query(TABLE, null, "create_time >= ?", new String[]{String.valueOf(time)},
                null, null, "create_time DESC")) {
            while (c.moveToNext()) {
                CloudStoreFile f = new CloudStoreFile();
                // getColumnIndexOrThrow throws IllegalArgumentException for a missing column
                // instead of returning -1.
                f.id = c.getLong(c.getColumnIndexOrThrow("id"));
                f.status = c.getInt(c.getColumnIndexOrThrow("status"));
                f.size = c.getLong(c.getColumnIndexOrThrow("size"));
                f.curOptSize = c.getLong(c.getColumnIndexOrThrow("cur_opt_size"));
                f.key = c.getString(c.getColumnIndexOrThrow("file_key"));
                f.driveRootFolder = c.getString(c.getColumnIndexOrThrow("drive_root_folder"));
                f.filename = c.getString(c.getColumnIndexOrThrow("filename"));
                f.createTime = c.getLong(c.getColumnIndexOrThrow("create_time"));
                f.localUrl = c.getString(c.getColumnIndexOrThrow("local_url"));
                out.add(f);
            }
        }
        return out;
    }

    /**
     * Returns the new row id, or -1 if SQLite rejects the row. f.id is not set here, so save() on
     * the same object does nothing until the caller sets it.
     */
    public long insert(CloudStoreFile f) {
        return db().insert(TABLE, null, values(f));
    }

    /** Updates the record of f.id. */
    public void save(CloudStoreFile f) {
        // A record that was never inserted has no id, and the method returns without touching the
        // table.
        if (f.id == null) {
            return;
        }
        db().update(TABLE, values(f), "id = ?", new String[]{String.valueOf(f.id)});
    }

    public void delete(Long id) {
        db().delete(TABLE, "id = ?", new String[]{String.valueOf(id)});
    }

    public void deleteAll() {
        db().delete(TABLE, null, null);
    }

    private static ContentValues values(CloudStoreFile f) {
        ContentValues v = new ContentValues();
        v.put("status", f.status);
        v.put("size", f.size);
        v.put("cur_opt_size", f.curOptSize);
        v.put("file_key", f.key);
        v.put("drive_root_folder", f.driveRootFolder);
        v.put("filename", f.filename);
        v.put("create_time", f.createTime);
        // getLocalUrl() may copy the album file's path into f.localUrl as a side effect before the
        // path is stored.
        v.put("local_url", f.getLocalUrl());
        return v;
    }

    private static final class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, "cloud_store.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, status INTEGER, size INTEGER,"
                    + " cur_opt_size INTEGER, file_key TEXT, drive_root_folder TEXT, filename TEXT,"
                    + " create_time INTEGER, local_url TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
