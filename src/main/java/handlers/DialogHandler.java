package handlers;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler of a dialog; it holds its owner weakly so a queued message keeps no
 * closed dialog alive.
 */
public class DialogHandler extends Handler {
    public final WeakReference<Object> owner;

    public DialogHandler(Object owner) {
        super(Looper.getMainLooper());
        this.owner = new WeakReference<>(owner);
    }
}
