/*
 * Builds a plain Dialog in code: a heading, a vertical list of device buttons and a Retry button.
 * showInHost refills the list from the view model's current search results on each call.
 * setOnRetryListener can therefore come before or after it. A device tap and Retry both dismiss
 * the dialog before connecting or calling the listener.
 */
package com.dalterex.app.device.widget

import android.app.Activity
import android.app.Dialog
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import bluetooth.BluetoothViewModel
import com.clj.fastble.data.BleDevice
import com.dalterex.app.R

/**
 * Lists the cameras the Bluetooth search found; tapping one connects it through the view model,
 * Retry hands over to the caller's listener.
 */
class BtSearchConnectCameraDialog(private val activity: Activity, private val viewModel: BluetoothViewModel) {
    private val dialog = Dialog(activity)
    private val list = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
    /**
     * Null until setOnRetryListener is called; until then Retry only dismisses the dialog.
     */
    private var onRetry: (() -> Unit)? = null

    val isVisible: Boolean
        get() = dialog.isShowing

    init {
        // 16dp converted to pixels, e.g. 32 on a screen with density 2.0.
        val pad = (16 * activity.resources.displayMetrics.density).toInt()
        val content = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            addView(TextView(activity).apply { setText(R.string.akeeyo_bt_found) })
            addView(list)
            addView(Button(activity).apply {
                setText(R.string.akeeyo_bt_retry)
                setOnClickListener {
                    dismiss()
                    onRetry?.invoke()
                }
            })
        }
        dialog.setContentView(content)
    }

    fun setCancelOnTouchOutside(cancel: Boolean) {
        dialog.setCanceledOnTouchOutside(cancel)
    }

    fun setOnRetryListener(listener: () -> Unit) {
        onRetry = listener
    }

    fun showInHost() {
        // Cleared first so that a repeated showInHost does not keep buttons from an earlier
        // search. A null result list leaves the list empty.
        list.removeAllViews()
        viewModel.searchResultLiveData().value.orEmpty().forEach { device: BleDevice ->
            list.addView(Button(activity).apply {
                text = device.name
                setOnClickListener {
                    dismiss()
                    viewModel.connect(device)
                }
            })
        }
        // While the activity is finishing, the list is still rebuilt but the dialog stays hidden,
        // so isVisible stays false.
        if (!activity.isFinishing) dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }
}
