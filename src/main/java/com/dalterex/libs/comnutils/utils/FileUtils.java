package com.dalterex.libs.comnutils.utils;

import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * File helpers of the app.
 */
public final class FileUtils {

    /** Extensions of pages a web view shows itself; any other extension names a file to fetch. */
    private static final Set<String> PAGE_EXTENSIONS = new HashSet<>(Arrays.asList(
            "html", "htm", "xhtml", "shtml", "php", "jsp", "asp", "aspx", "do", "action", "cgi"));

    private FileUtils() {
    }

    /** True when the URL's path ends in a file name whose extension is not a web page's. */
    public static boolean isFileUrl(String url) {
        if (url == null) {
            return false;
        }
        String name = Uri.parse(url).getLastPathSegment();
        if (name == null) {
            return false;
        }
        int dot = name.lastIndexOf('.');
        if (dot <= 0 || dot == name.length() - 1) {
            return false;
        }
        return !PAGE_EXTENSIONS.contains(name.substring(dot + 1).toLowerCase(Locale.ENGLISH));
    }

    /** Deletes the file or directory tree at path; false when something stayed. */
    public static boolean delete(String path) {
        return path != null && delete(new File(path));
    }

    private static boolean delete(File file) {
        if (!file.exists()) {
            return true;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    private static final Set<String> IMAGE_EXTENSIONS = new HashSet<>(Arrays.asList("jpg", "jpeg", "png", "bmp", "webp", "heic"));
    private static final Set<String> VIDEO_EXTENSIONS = new HashSet<>(Arrays.asList("mp4", "ts", "mov", "avi", "mkv", "3gp"));

    /** The extension of a file name or path without the dot, "" when it has none. */
    public static String getExtension(String name) {
        if (name == null) {
            return "";
        }
        int dot = name.lastIndexOf('.');
        int slash = name.lastIndexOf('/');
        return dot > slash && dot < name.length() - 1 ? name.substring(dot + 1) : "";
    }

    public static boolean isImage(String path) {
        return IMAGE_EXTENSIONS.contains(getExtension(path).toLowerCase(Locale.ENGLISH));
    }

    public static boolean isVideo(String path) {
        return VIDEO_EXTENSIONS.contains(getExtension(path).toLowerCase(Locale.ENGLISH));
    }

    /** Deletes the file or directory tree at path; callback (may be null) runs when done. */
    public static boolean deleteFile(String path, Runnable callback) {
        boolean deleted = delete(path);
        if (callback != null) {
            callback.run();
        }
        return deleted;
    }

    /** Copies the stream to the file (replacing it) and closes the stream. */
    public static void copyStreamToFile(InputStream in, File file) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }
}
