package mime;

import android.webkit.MimeTypeMap;

import java.util.Locale;

/** The MIME type of a file extension (".jpg"), for the album's media and any type the system knows. */
public final class MimeTypes {

    private MimeTypes() {
    }

    public static String getMimeType(String extension) {
        String ext = extension == null ? "" : extension.replace(".", "").toLowerCase(Locale.ROOT);
        switch (ext) {
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "png":
                return "image/png";
            case "mp4":
                return "video/mp4";
            case "mov":
                return "video/quicktime";
            default:
                String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
                return type == null ? "application/octet-stream" : type;
        }
    }
}
