package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import toast.ToastUtils;

/** Network state checks. */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /** A network is connected; when not and showTip, the network-error toast shows. */
    public static boolean isNetworkAvailable(Context context, boolean showTip) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        boolean available = info != null && info.isConnected();
        if (!available && showTip) {
            ToastUtils.showToast(com.dalterex.base.R.string.comm_network_err);
        }
        return available;
    }
}
