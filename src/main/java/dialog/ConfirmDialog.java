/*
 * Builds its whole layout in code, and the progress flag decides which views exist. With progress,
 * a horizontal row holds a spinner and the message. Without it, a vertical column holds the
 * message, a hidden content line and a right-aligned cancel / confirm row. setContent,
 * setConfirmText and setCancelText are for dialogs built without progress, since those views are
 * only created then.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The app's small message dialog; with progress it is the loading dialog, without it a confirm
 * dialog with a title, an optional content line, and cancel / confirm buttons.
 */
public class ConfirmDialog extends Dialog {
    /**
     * messageView exists in both modes; contentView and both buttons are assigned only when
     * progress is false and stay null otherwise.
     */
    public final TextView messageView;
    public TextView contentView;
    public Button confirmButton;
    public Button cancelButton;
    private View.OnClickListener onConfirmListener;

    public ConfirmDialog(Context context, String message, boolean progress) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER_VERTICAL);
        // 16 dp in pixels: density 2.0 gives 32, and density 1.33 gives 21.28, which the cast cuts
        // to 21.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad, pad, pad);
        if (progress) {
            content.addView(new ProgressBar(context));
        }
        messageView = new TextView(context);
        messageView.setText(message);
        content.addView(messageView);
        // Orientation is set only here, so a progress dialog keeps LinearLayout's default
        // horizontal row.
        if (!progress) {
            content.setOrientation(LinearLayout.VERTICAL);
            contentView = new TextView(context);
            // GONE takes no space, so a dialog without a content line shows no empty gap.
            contentView.setVisibility(View.GONE);
            content.addView(contentView);
            LinearLayout buttons = new LinearLayout(context);
            buttons.setGravity(Gravity.END);
            cancelButton = new Button(context);
            cancelButton.setText(android.R.string.cancel);
            // Cancel always just closes; the confirm listener never runs for it.
            cancelButton.setOnClickListener(v -> dismiss());
            confirmButton = new Button(context);
            confirmButton.setText(android.R.string.ok);
            // onConfirmListener is read when clicked, so a listener set any time before the click
            // takes effect.
            confirmButton.setOnClickListener(v -> {
                if (onConfirmListener != null) {
                    onConfirmListener.onClick(v);
                } else {
                    dismiss();
                }
            });
            buttons.addView(cancelButton);
            buttons.addView(confirmButton);
            content.addView(buttons);
        }
        setContentView(content);
    }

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
