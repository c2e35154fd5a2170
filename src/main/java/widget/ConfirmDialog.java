package widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * A question with a cancel and a confirm button; cancel closes it, confirm calls the listener.
 */
public class ConfirmDialog {

    public interface OnConfirmListener {
        void onConfirm(View view);
    }

    public final String message;
    public final String tag;
    public String cancelText = "Cancel";
    public String confirmText = "OK";
    public int confirmTextColor;
    public OnConfirmListener onConfirmListener;
    public Dialog dialog;

    public ConfirmDialog(String message, String tag) {
        this.message = message;
        this.tag = tag;
    }

    public void setCancelText(String text) {
        cancelText = text;
    }

    public void setConfirmText(String text) {
        confirmText = text;
    }

    /** colorRes: a colour resource id. */
    public void setConfirmTextColor(int colorRes) {
        confirmTextColor = colorRes;
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        onConfirmListener = listener;
    }

    public void show(Activity activity) {
        dialog = new Dialog(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView msg = new TextView(activity);
        msg.setText(message);
        root.addView(msg);
        LinearLayout buttons = new LinearLayout(activity);
        buttons.setGravity(Gravity.END);
        TextView cancel = new TextView(activity);
        cancel.setText(cancelText);
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(v -> dismiss());
        TextView confirm = new TextView(activity);
        confirm.setText(confirmText);
        confirm.setPadding(pad, pad, pad, pad);
        if (confirmTextColor != 0) {
            confirm.setTextColor(ContextCompat.getColor(activity, confirmTextColor));
        }
        confirm.setOnClickListener(v -> {
            if (onConfirmListener != null) {
                onConfirmListener.onConfirm(v);
            } else {
                dismiss();
            }
        });
        buttons.addView(cancel);
        buttons.addView(confirm);
        root.addView(buttons);
        dialog.setContentView(root);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
