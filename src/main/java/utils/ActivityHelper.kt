/*
 * Runs an action at once when the Bluetooth permissions of this Android version are held.
 * Otherwise it asks through a launcher registered for that one request, and runs the action only
 * if every permission is granted.
 */
package utils

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

/**
 * Runtime permissions of the screens.
 */
object ActivityHelper {
    /**
     * Gives each request its own registry key, so requests that overlap do not replace each other.
     */
    private var nextKey = 0

    /** Runs [action] once the Bluetooth scan/connect (and location) permissions are granted. */
    @JvmStatic
    fun requestBluetoothPermission(activity: Activity, action: () -> Unit) {
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        } else {
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            action()
            return
        }
        val registry = (activity as ComponentActivity).activityResultRegistry
        var launcher: ActivityResultLauncher<Array<String>>? = null
        // The launcher is registered without a lifecycle, so its own result callback unregisters
        // it; the var lets the callback reach it.
        launcher = registry.register("bluetooth_permission_" + nextKey++, ActivityResultContracts.RequestMultiplePermissions()) { granted ->
            launcher?.unregister()
            if (granted.values.all { it }) action()
        }
        launcher.launch(permissions)
    }
}
