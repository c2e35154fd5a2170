package helper;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runs an action once the permissions it needs are granted; otherwise asks for them (the user acts again).
 */
public final class ActivityHelper {

    private ActivityHelper() {
    }

    /** Reading the connected Wi-Fi's name needs the fine location permission. */
    public static void runWithWifiPermission(Activity activity, Runnable action) {
        runWith(activity, action, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Pairing with the camera over Bluetooth: scan/connect (Android 12+) or fine location. */
    public static void runWithPairPermission(Activity activity, Runnable action) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            runWith(activity, action, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        } else {
            runWith(activity, action, Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    private static void runWith(Activity activity, Runnable action, String... permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, 0);
                return;
            }
        }
        action.run();
    }
}
