/*
 * Gets the clipboard service from the context and sets one plain-text clip labelled "text",
 * replacing the current primary clip.
 */
package helper;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Puts plain text on the system clipboard.
 */
public final class ClipboardHelper {

    private ClipboardHelper() {
    }

    public static void copyText(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The service lookup can give null; then nothing is copied and no error is raised.
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }
}
