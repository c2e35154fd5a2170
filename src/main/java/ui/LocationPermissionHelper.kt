package ui

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Permission checks of the screens.
 */
object LocationPermissionHelper {
    /**
     * True when the location permission (fine, else coarse, plus background when asked) is granted;
     * otherwise asks for it and returns false.
     */
    @JvmStatic
    fun requestPermission(activity: Activity, fine: Boolean, background: Boolean): Boolean {
        val wanted = mutableListOf(
            if (fine) Manifest.permission.ACCESS_FINE_LOCATION else Manifest.permission.ACCESS_COARSE_LOCATION
        )
        if (background) wanted.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        val missing = wanted.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) return true
        ActivityCompat.requestPermissions(activity, missing.toTypedArray(), 0)
        return false
    }
}
