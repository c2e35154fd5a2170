package dialogfactory;

import android.content.Context;

import widget.ConfirmDialog;

/**
 * Makes the app's dialogs.
 */
public final class DialogFactory {

    private DialogFactory() {
    }

    /** A confirm dialog with message; tag names it (for logs and tests). */
    public static ConfirmDialog createConfirmDialog(Context context, String message, String tag) {
        return new ConfirmDialog(message, tag);
    }
}
