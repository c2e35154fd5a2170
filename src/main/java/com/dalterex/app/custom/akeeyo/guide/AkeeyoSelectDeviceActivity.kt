/*
 * Screen for choosing a device while a Bluetooth camera search runs in the background. One view
 * model supplies device sections, which are built into two-column rows of cards; the other view
 * model reports search progress, results and a connected Wi-Fi network. Search results open a
 * connect dialog. When a Wi-Fi connection is reported, its info goes back to the caller and the
 * screen closes. Tapping a card, or retrying from the dialog, opens the routed "device_guide"
 * screen, and an OK result from it also closes this one. initParams must create the launcher
 * before initData can ask to enable Bluetooth.
 */
package com.dalterex.app.custom.akeeyo.guide

import akeeyo.AkeeyoDeviceViewModel
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.viewModels
import bluetooth.BluetoothViewModel
import com.dalterex.app.R
import com.dalterex.app.core.utils.CollectionUtils
import com.dalterex.app.databinding.ActivityAkeeyoSelectDeviceBinding
import com.dalterex.app.databinding.ItemAkeeyoDeviceBinding
import com.dalterex.app.databinding.ItemAkeeyoDeviceSectionBinding
import com.dalterex.app.device.widget.BtSearchConnectCameraDialog
import com.dalterex.base.ui.activity.AbsViewBindingActivity
import com.dalterex.libs.comnutils.utils.DimenUtils
import com.xiaojinzi.component.anno.RouterAnno
import com.xiaojinzi.component.bean.ActivityResult
import com.xiaojinzi.component.impl.BiCallback
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.RouterResult
import model.DeviceCard
import model.DeviceSection
import launcher.ActivityLauncher
import utils.ActivityHelper
import ua.ImageLoader

@RouterAnno(
    host = "app",
    path = "device_guide_akeeyo"
)
class AkeeyoSelectDeviceActivity : AbsViewBindingActivity<ActivityAkeeyoSelectDeviceBinding>() {
    val deviceViewModel by viewModels<AkeeyoDeviceViewModel>()
    val btViewModel by viewModels<BluetoothViewModel>()
    /**
     * Holds the dialog currently shown, so a later search result can dismiss it before a new one
     * replaces it.
     */
    var searchDialog: BtSearchConnectCameraDialog? = null
    /**
     * Set in initParams; while null, the request to enable Bluetooth in initData is skipped
     * without notice.
     */
    var bluetoothLauncher: ActivityLauncher? = null
    /**
     * Maps section keys to localized titles. It is lazy because getString needs the activity's
     * resources. Keys missing from the map are shown as the raw key.
     */
    val deviceNames by lazy {
        mapOf(
            "camera_device_moto_bicycle" to getString(R.string.camera_device_moto_bicycle),
            "camera_device_car" to getString(R.string.camera_device_car),
            "more_question_other" to getString(R.string.more_question_other),
        )
    }

    override fun initParams(savedInstanceState: Bundle?): Boolean {
        bluetoothLauncher = ActivityLauncher(this)
        return super.initParams(savedInstanceState)
    }

    override fun initObserver() {
        super.initObserver()
        btViewModel.loadingLiveData().observe(this) { enabled ->
            if (enabled) {
                showLoading(30)
            } else {
                hideLoading()
            }
        }
        btViewModel.searchResultLiveData().observe(this) { searchResult ->
            // State 1: a search is running and found cameras
            if (btViewModel.searchStateLiveData().value == 1 && !CollectionUtils.isNullOrEmpty(searchResult)) {
                searchDialog?.also { dialog ->
                    if (dialog.isVisible) {
                        dialog.dismiss()
                    }
                }
                // The reference is always replaced, whether or not an earlier dialog was showing.
                searchDialog = BtSearchConnectCameraDialog(this, btViewModel).apply {
                    setCancelOnTouchOutside(false)
                    // Retrying leaves the search flow and opens the device guide instead.
                    setOnRetryListener {
                        openDeviceGuide()
                    }
                    showInHost()
                }
            }
        }
        // Any emitted Wi-Fi info ends this screen, returned under "device_wifi_info" with
        // RESULT_OK.
        btViewModel.connectedWifiLiveData().observe(this) { wifiInfo ->
            val resultIntent = Intent()
            resultIntent.putExtra("device_wifi_info", wifiInfo)
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }
        deviceViewModel.loadingLiveData().observe(this) { enabled ->
            if (enabled) {
                showLoading(10)
            } else {
                hideLoading()
            }
        }
        // A null list is treated as empty, which clears all shown sections.
        deviceViewModel.deviceSectionsLiveData().observe(this) { devices ->
            showDeviceSections(devices ?: emptyList())
        }
    }

    override fun initListener() {
        super.initListener()
        binding.ivBack.setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        super.initData()
        // Devices load whether or not Bluetooth permission is granted; the search only starts
        // inside the permission callback.
        deviceViewModel.loadDevices()
        ActivityHelper.requestBluetoothPermission(this) {
            if (btViewModel.isBluetoothEnabled()) {
                // Earlier devices are cleared before a new search, and the search indicator is
                // shown only once a search actually starts.
                btViewModel.clearDevices()
                btViewModel.startSearch()
                binding.llBtSearch.visibility = View.VISIBLE
            } else {
                // If the user declines to enable Bluetooth, no search starts and the indicator
                // stays hidden.
                bluetoothLauncher?.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)) { resultCode, _ ->
                    if (resultCode == Activity.RESULT_OK) {
                        btViewModel.clearDevices()
                        btViewModel.startSearch()
                        binding.llBtSearch.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    fun showDeviceSections(sections: List<DeviceSection>) {
        // Clearing first makes each emission rebuild the list instead of adding to it.
        binding.layoutContent.removeAllViews()
        if (sections.isEmpty()) {
            return
        }
        val inflater = LayoutInflater.from(this)
        sections.forEach { section ->
            val sectionBinding = ItemAkeeyoDeviceSectionBinding.inflate(
                inflater,
                binding.layoutContent,
                false,
            )
            // For example, "camera_device_car" shows its localized string, while an unknown key
            // "abc" is shown as "abc".
            sectionBinding.tvSectionTitle.text = deviceNames[section.key()] ?: section.key()
            addDeviceRows(inflater, sectionBinding.layoutDevices, section.devices())
            binding.layoutContent.addView(sectionBinding.root)
        }
    }

    fun addDeviceRows(
        inflater: LayoutInflater,
        rowsContainer: LinearLayout,
        devices: List<DeviceCard>,
    ) {
        rowsContainer.removeAllViews()
        val gap = DimenUtils.dip2px(this, 12f)
        val verticalGap = DimenUtils.dip2px(this, 12f)
        // Devices are split into pairs: 5 devices give rows of 2, 2 and 1.
        devices.chunked(2).forEach { rowDevices ->
            val row = LinearLayout(this).apply {
                orientation = LinearLayout.HORIZONTAL
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                ).apply {
                    // Every row, including the first, gets a 12dp top margin.
                    topMargin = verticalGap
                }
            }
            rowDevices.forEachIndexed { index, device ->
                val itemBinding = ItemAkeeyoDeviceBinding.inflate(inflater, row, false)
                bindDeviceItem(itemBinding, device)
                // Zero width with weight 1 makes the cards share the width left after the fixed
                // gap equally.
                row.addView(itemBinding.root, createItemLayoutParams(0))
                if (index == 0) {
                    // The fixed-width spacer goes only after the first card, so it sits between
                    // the two cards.
                    row.addView(View(this), LinearLayout.LayoutParams(gap, 0))
                }
            }
            // An invisible weighted filler keeps a lone card the same size as cards in full rows.
            // With row width W, each card is (W − gap) / 2 in both cases.
            if (rowDevices.size == 1) {
                row.addView(View(this), createItemLayoutParams(0))
            }
            rowsContainer.addView(row)
        }
    }

    fun bindDeviceItem(binding: ItemAkeeyoDeviceBinding, data: DeviceCard) {
        binding.tvDeviceName.text = data.name()
        ImageLoader.loadImage(
            context,
            data.imageUrl(),
            R.drawable.glass_3_bg,
            binding.ivDevice,
        )
        // Every card opens the same guide, whichever device was tapped.
        binding.root.setOnClickListener {
            openDeviceGuide()
        }
    }

    /**
     * Callers pass 0 so that weight 1 alone decides the width.
     */
    fun createItemLayoutParams(width: Int): LinearLayout.LayoutParams {
        return LinearLayout.LayoutParams(
            width,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            1f,
        )
    }

    fun openDeviceGuide() {
        // The screen finishes only on RESULT_OK. A cancelled guide leaves the user on this screen.
        Router.with(this)
            .host("app")
            .path("device_guide")
            .requestCodeRandom()
            .forwardForResult(object : BiCallback.BiCallbackAdapter<ActivityResult>() {
                override fun onSuccess(result: RouterResult?, response: ActivityResult?) {
                    if (response?.resultCode == Activity.RESULT_OK) {
                        finish()
                    }
                }
            })
    }
}
