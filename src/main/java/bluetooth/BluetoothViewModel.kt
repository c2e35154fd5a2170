/*
 * Drives one scan flow and one connect flow on the shared FastBle manager. startSearch marks the
 * search as running, adds each advertised device that has a name and a new address to found, and
 * republishes a copy of that list; the state returns to idle when the scan fails to start or when
 * it finishes. connect reads the SSID characteristic, then adds and enables an open network of
 * that name, and publishes the SSID only when both steps succeed. found keeps its devices across
 * scans until clearDevices empties it.
 */
package bluetooth

import android.content.Context
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleReadCallback
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.dalterex.app.core.modules.base.DalterexSDK

/**
 * The Bluetooth camera search: scans for cameras (searchState 1 while scanning), and for a chosen
 * camera reads its Wi-Fi name over Bluetooth, joins that Wi-Fi and reports its SSID in
 * connectedWifiLiveData.
 */
class BluetoothViewModel : ViewModel() {
    companion object {
        /** The camera's Wi-Fi service and its SSID characteristic. */
        const val WIFI_SERVICE_UUID = "0000ffe0-0000-1000-8000-00805f9b34fb"
        const val WIFI_SSID_UUID = "wifi_ssid"
        const val STATE_IDLE = 0
        const val STATE_SEARCHING = 1
    }

    private val loading = MutableLiveData<Boolean>()
    private val searchResult = MutableLiveData<List<BleDevice>>()
    /**
     * Starts idle, so observers see STATE_IDLE before any scan.
     */
    private val searchState = MutableLiveData(STATE_IDLE)
    private val connectedWifi = MutableLiveData<String>()
    /**
     * Backing list for searchResult, holding each address once.
     */
    private val found = ArrayList<BleDevice>()

    fun loadingLiveData(): LiveData<Boolean> = loading

    fun searchResultLiveData(): LiveData<List<BleDevice>> = searchResult

    fun searchStateLiveData(): LiveData<Int> = searchState

    fun connectedWifiLiveData(): LiveData<String> = connectedWifi

    fun isBluetoothEnabled(): Boolean = BleManager.getInstance().isBlueEnable()

    fun clearDevices() {
        found.clear()
        // Also publishes an empty list so that observers clear the devices they show.
        searchResult.value = emptyList()
    }

    fun startSearch() {
        searchState.value = STATE_SEARCHING
        BleManager.getInstance().scan(object : BleScanCallback() {
            override fun onScanStarted(success: Boolean) {
                if (!success) searchState.value = STATE_IDLE
            }

            override fun onScanning(bleDevice: BleDevice) {
                // Unnamed devices are skipped and each address is listed once. A new ArrayList is
                // posted, so observers never hold the mutable backing list.
                if (!bleDevice.name.isNullOrEmpty() && found.none { it.mac == bleDevice.mac }) {
                    found.add(bleDevice)
                    searchResult.value = ArrayList(found)
                }
            }

            override fun onScanFinished(scanResultList: List<BleDevice>) {
                searchState.value = STATE_IDLE
            }
        })
    }

    /** Reads the camera's Wi-Fi name and joins it; nothing is reported when the read fails. */
    fun connect(device: BleDevice) {
        loading.value = true
        BleManager.getInstance().read(device, WIFI_SERVICE_UUID, WIFI_SSID_UUID, object : BleReadCallback() {
            override fun onReadSuccess(data: ByteArray) {
                // loading is cleared before the Wi-Fi join, so the flag does not cover the join.
                loading.value = false
                val ssid = String(data, Charsets.UTF_8)
                if (joinWifi(ssid)) {
                    connectedWifi.value = ssid
                }
            }

            override fun onReadFailure(exception: BleException) {
                loading.value = false
            }
        })
    }

    @Suppress("DEPRECATION")
    private fun joinWifi(ssid: String): Boolean {
        val wifi = DalterexSDK.getContext().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val config = WifiConfiguration().apply {
            // WifiConfiguration expects the SSID inside double quotes, and KeyMgmt.NONE configures
            // an open network without a password.
            SSID = "\"" + ssid + "\""
            allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
        }
        val id = wifi.addNetwork(config)
        // addNetwork returns -1 when the network cannot be added. Passing true to enableNetwork
        // also asks the system to disable the other networks, and a false result means nothing is
        // published.
        return id != -1 && wifi.enableNetwork(id, true)
    }
}
