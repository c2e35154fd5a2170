package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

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
}
