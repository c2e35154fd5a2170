package ua;

import android.content.Context;

import dialog.ConfirmDialog;

/**
 * Makes the app's dialogs.
 */
public final class DialogFactory {

    private DialogFactory() {
    }

    /** A confirm dialog titled title; tag is the dialog's name at the caller. */
    public static ConfirmDialog createConfirmDialog(Context context, String title, String tag) {
        return new ConfirmDialog(context, title, false);
    }
}
