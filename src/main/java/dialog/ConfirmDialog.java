package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.app.Activity;
import android.view.View;
import android.widget.Button;

/**
 * The app's small message dialog; with progress it is the loading dialog.
 */
public class ConfirmDialog extends Dialog {
    public final TextView messageView;

    public ConfirmDialog(Context context, String message, boolean progress) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad, pad, pad);
        if (progress) {
            content.addView(new ProgressBar(context));
        }
        messageView = new TextView(context);
        messageView.setText(message);
        content.addView(messageView);
        setContentView(content);
    }

    public TextView contentView;

    public Button confirmButton;

    public Button cancelButton;

    private View.OnClickListener onConfirmListener;

    public void setContent(String text) {
        contentView.setText(text);
        contentView.setVisibility(View.VISIBLE);
    }

    public void setConfirmText(String text) {
        confirmButton.setText(text);
    }

    public void setCancelText(String text) {
        cancelButton.setText(text);
    }

    /** Runs on confirm instead of closing; the listener closes the dialog itself. */
    public void setOnConfirmListener(View.OnClickListener listener) {
        onConfirmListener = listener;
    }

    /** Shows the dialog unless the activity is closing. */
    public void showDialog(Activity activity) {
        if (!activity.isFinishing()) {
            show();
        }
    }
}
