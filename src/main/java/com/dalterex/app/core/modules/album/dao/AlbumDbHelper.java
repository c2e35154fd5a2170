/*
 * Creates the album table on first open at schema version 1. Its unique local_url column is what
 * lets the DAOs find and update a file's row in place by its path.
 */
package com.dalterex.app.core.modules.album.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local album's database: one row per media file of the album, keyed by its path.
 */
public class AlbumDbHelper extends SQLiteOpenHelper {

    public static final String TABLE = "local_res";

    public AlbumDbHelper(Context context) {
        super(context, "local_album.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // media_type holds one bit per kind, so a query can match several kinds with a mask; only
        // videos use duration.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT,"
                + " local_url TEXT NOT NULL UNIQUE, thumbnail TEXT, file_size INTEGER, create_time INTEGER,"
                + " media_type INTEGER, cloud_id TEXT, duration INTEGER)");
        // The index speeds up queries on create_time.
        db.execSQL("CREATE INDEX idx_local_res_time ON " + TABLE + " (create_time)");
    }

    /**
     * Nothing runs on upgrade, so raising the version in the constructor leaves the existing table
     * as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
