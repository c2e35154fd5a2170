package com.dalterex.app.core.modules.album.service;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;

import com.dalterex.app.core.modules.album.dao.AlbumDbHelper;
import com.dalterex.app.core.modules.album.dao.BaseResDao;
import com.dalterex.app.core.modules.album.dao.ImageDao;
import com.dalterex.app.core.modules.album.dao.VideoDao;
import com.dalterex.app.core.modules.album.model.VBaseFile;
import com.dalterex.app.core.modules.album.model.VImage;
import com.dalterex.app.core.modules.album.model.VVideo;
import com.dalterex.libs.comnutils.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The app's local album: the photos and videos in the album folder ({@link #getAlbumDir}), kept in
 * a database, newest first. The query methods take a mask of media types (1 photos, 2 camera
 * videos, 4 local videos) and return only files that still exist; rows whose file is gone are
 * dropped.
 */
public class LocalResService {

    public final ImageDao imageDao;
    public final VideoDao videoDao;
    private final AlbumDbHelper helper;
    private final Context context;

    public LocalResService(Context context) {
        this.context = context.getApplicationContext();
        helper = new AlbumDbHelper(this.context);
        imageDao = new ImageDao(helper);
        videoDao = new VideoDao(helper);
    }

    /** The folder the app keeps its album in (camera downloads, edited media). */
    public static File getAlbumDir(Context context) {
        File base = context.getExternalFilesDir(null);
        return new File(base != null ? base : context.getFilesDir(), "album");
    }

    /** Per mask, the files listed since its first page, so that a next page that starts at a time shared with files already listed lists only the others. */
    private final Map<Integer, Set<String>> listed = new HashMap<>();

    /** The newest count existing files of the types in mask, after adding the album folder's new files. */
    public List<VBaseFile> queryResTopSizeExist(int count, int mask) {
        scanAlbumDir();
        return queryExist(count, mask, Long.MAX_VALUE);
    }

    /** The next count existing files of the types in mask created at or before lastCreateTime and not listed yet. */
    public List<VBaseFile> queryResMoreSizeExist(int count, int mask, long lastCreateTime) {
        return queryExist(count, mask, lastCreateTime);
    }

    private synchronized List<VBaseFile> queryExist(int count, int mask, long before) {
        if (before == Long.MAX_VALUE) {
            listed.remove(mask);
        }
        Set<String> seen = listed.computeIfAbsent(mask, k -> new HashSet<>());
        List<VBaseFile> result = new ArrayList<>();
        List<String> gone = new ArrayList<>();
        int offset = 0;
        while (result.size() < count) {
            List<VBaseFile> page = new ArrayList<>();
            try (Cursor c = helper.getReadableDatabase().rawQuery("SELECT * FROM " + AlbumDbHelper.TABLE
                            + " WHERE (media_type & ?) != 0 AND create_time <= ? ORDER BY create_time DESC, _id DESC LIMIT ? OFFSET ?",
                    new String[]{String.valueOf(mask), String.valueOf(before), String.valueOf(count), String.valueOf(offset)})) {
                while (c.moveToNext()) {
                    page.add(BaseResDao.fromCursor(c));
                }
            }
            for (VBaseFile file : page) {
                if (seen.contains(file.getLocalUrl())) {
                    continue;
                }
                if (new File(file.getLocalUrl()).exists()) {
                    if (result.size() < count) {
                        result.add(file);
                        seen.add(file.getLocalUrl());
                    }
                } else {
                    gone.add(file.getLocalUrl());
                }
            }
            if (page.size() < count) {
                break;
            }
            offset += page.size();
        }
        for (String path : gone) {
            imageDao.delete(path);
        }
        return result;
    }

    /** Adds the album folder's photos and videos that the database does not hold yet. */
    public void scanAlbumDir() {
        scan(getAlbumDir(context));
    }

    private void scan(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                scan(f);
                continue;
            }
            String path = f.getAbsolutePath();
            if (FileUtils.isImage(path) && imageDao.findByLocalPath(path) == null) {
                VImage image = new VImage();
                fill(image, f);
                imageDao.save(image);
            } else if (FileUtils.isVideo(path) && videoDao.findByLocalPath(path) == null) {
                VVideo video = new VVideo();
                fill(video, f);
                video.setDuration(readDurationSeconds(path));
                videoDao.save(video);
            }
        }
    }

    private static void fill(VBaseFile file, File f) {
        file.setName(f.getName());
        file.setLocalUrl(f.getAbsolutePath());
        file.setFileSize(f.length());
        file.setCreateTime(f.lastModified());
    }

    private static long readDurationSeconds(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms == null ? 0 : Long.parseLong(ms) / 1000;
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing to free
            }
        }
    }
}
