package com.dalterex.libs.comnutils.utils;

import android.net.Uri;

import java.io.File;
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

    /** The last path segment of a path or URL ("a/b/c.mp4?x=1" gives "c.mp4"); "" for null. */
    public static String getFileName(String path) {
        if (path == null) {
            return "";
        }
        int query = path.indexOf('?');
        String p = query >= 0 ? path.substring(0, query) : path;
        return p.substring(p.lastIndexOf('/') + 1);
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
}
