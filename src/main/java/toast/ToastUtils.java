package toast;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.dalterex.app.core.modules.base.DalterexSDK;

/**
 * Short toasts on the app context; a call from a worker thread is posted to the main thread.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showToast(String text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(DalterexSDK.getContext(), text, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> showToast(text));
        }
    }

    public static void showToast(int resId) {
        showToast(DalterexSDK.getContext().getString(resId));
    }

    public static void show(String text) {
        showToast(text);
    }

    public static void showMessage(String text) {
        showToast(text);
    }

    public static void showResource(int resId) {
        showToast(resId);
    }
}
