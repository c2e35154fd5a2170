/*
 * Manages one loading dialog shown while the broadcast component initializes. show creates and
 * displays the dialog unless the component is already ready or the activity is going away. It
 * reuses the existing dialog when that dialog belongs to the same activity. The dialog is held
 * only through a static weak reference, so it does not keep the activity alive.
 * onInitializeSuccess and onInitializeFail dismiss it if it is still showing, and the fail path
 * also shows a toast.
 */
package com.bytedance.android.openlive.broadcast;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.bytedance.android.dy.sdk.api.DSToast;

import java.lang.ref.WeakReference;

public class BroadcastLoadingDialog {
    private static WeakReference<AlertDialog> loadingDialogRef;

    /**
     * Both creates and shows the dialog, but only shows it when it has a window. The size is 92 by
     * 80 dp, applied after show, for example 276 by 240 pixels at density 3. The dialog can be
     * cancelled by back or by its cancel button.
     */
    private static AlertDialog create(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(true);
        View dlgView = activity.getLayoutInflater().inflate(R.layout.broadcast_init_progress_dialog, null);
        builder.setView(dlgView);

        final AlertDialog dialog = builder.create();
        dialog.setOwnerActivity(activity);

        dlgView.findViewById(R.id.live_progress_cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        if (dialog.getWindow() != null) {
            // A transparent background with no dimming, so only the inflated layout is visible
            // over the activity.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setDimAmount(0.0F);
            dialog.show();
            float density = activity.getResources().getDisplayMetrics().density;
            dialog.getWindow().setLayout(Math.round(92 * density), Math.round(80 * density));
        }
        return dialog;
    }

    public static void onInitializeFail() {
        // Nothing to dismiss if show never created a dialog.
        if (loadingDialogRef == null) {
            return;
        }
        AlertDialog dialog = loadingDialogRef.get();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            // The toast only appears if the dialog was still showing, so a user who already
            // dismissed it sees no failure message.
            DSToast.show("加载失败，请稍后重试~", Toast.LENGTH_LONG);
        }
    }

    public static void onInitializeSuccess() {
        if (loadingDialogRef == null) {
            return;
        }
        AlertDialog dialog = loadingDialogRef.get();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static void show(Activity activity) {
        if (activity == null) {
            return;
        }
        if (DouyinBroadcastApi.isBroadcastReady()) {
            return;
        }
        // Building a dialog for a finishing or destroyed activity is skipped, since showing it
        // there could fail.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (loadingDialogRef != null) {
            AlertDialog dlg = loadingDialogRef.get();
            // Owners are compared by identity. A dialog from another activity is not reused; the
            // reference to it is simply replaced by a new one below.
            if (dlg != null && dlg.getOwnerActivity() == activity) {
                if (!dlg.isShowing()) {
                    dlg.show();
                }
                return;
            }
        }
        AlertDialog dialog = create(activity);
        // The new dialog becomes the only tracked one, so later success or fail calls act on it
        // alone.
        loadingDialogRef = new WeakReference<>(dialog);
    }
}
