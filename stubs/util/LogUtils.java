// Stand-in for the Baidu OAuth SDK (com.baidu.oauth.sdk, a vendor zip not served by any registry here): the SDK's log.
package util;

import android.util.Log;

public final class LogUtils {

    private static final String TAG = "BdOauthSdk";

    private LogUtils() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(Throwable t) {
        Log.e(TAG, String.valueOf(t), t);
    }
}
