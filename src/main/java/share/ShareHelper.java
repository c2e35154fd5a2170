/*
 * Offers a file to other apps through a send chooser, as a content URI from the app's
 * FileProvider; the one shared instance holds no state.
 */
package share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Shares a file with other apps through the system share sheet (the file is served by the app's
 * FileProvider).
 */
public final class ShareHelper {

    public static final int SHARE_TYPE_TEXT = 0;
    public static final int SHARE_TYPE_IMG = 1;

    private static final ShareHelper INSTANCE = new ShareHelper();

    public static ShareHelper getInstance() {
        return INSTANCE;
    }

    public void share(Activity activity, String path, int type) {
        // The authority must match the FileProvider the app declares, and the file must lie in a
        // folder that provider serves.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(path));
        Intent send = new Intent(Intent.ACTION_SEND);
        // Any type other than SHARE_TYPE_IMG is sent as text/plain.
        send.setType(type == SHARE_TYPE_IMG ? "image/*" : "text/plain");
        send.putExtra(Intent.EXTRA_STREAM, uri);
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(send, null));
    }
}
