package dialog;

import android.app.Activity;

import widget.ConfirmDialog;

public final class DialogHelper {

    private DialogHelper() {
    }

    /** A confirm dialog with that message; tag names it in the logs. */
    public static ConfirmDialog createConfirmDialog(Activity activity, String message, String tag) {
        return new ConfirmDialog(message, tag);
    }
}
