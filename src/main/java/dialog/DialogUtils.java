package dialog;

import android.content.Context;

/** Makes the app's dialogs. */
public final class DialogUtils {

    private DialogUtils() {
    }

    /** A loading dialog with the message; cancelable by back or not. */
    public static ConfirmDialog createLoadingDialog(Context context, String message, boolean cancelable) {
        ConfirmDialog dialog = new ConfirmDialog(context, message, true);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
