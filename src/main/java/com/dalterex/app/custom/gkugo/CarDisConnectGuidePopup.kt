/*
 * Centered guide popup whose close icon appears only after a countdown, and whose countdown job is
 * cancelled when the popup tears down.
 */
package com.dalterex.app.custom.gkugo

import android.content.Context
import androidx.core.view.isVisible
import com.lxj.xpopup.core.CenterPopupView
import com.dalterex.app.R
import com.dalterex.app.databinding.PopupCarDisconnectGuideBinding
import helper.CountdownHelper
import kotlinx.coroutines.Job

class CarDisConnectGuidePopup(context: Context) : CenterPopupView(context) {

	private var countdownJob: Job? = null

	private val binding by lazy {
		PopupCarDisconnectGuideBinding.bind(popupImplView)
	}

	override fun getImplLayoutId(): Int {
		return R.layout.popup_car_disconnect_guide
	}

	override fun onCreate() {
		super.onCreate()
		binding.ivClose.setOnClickListener {
			dismiss()
		}
		// Runs a countdown of 3. The label shows 4 minus the tick value, so a tick of 1 reads
		// "3s". The finish callback swaps the label for the close icon.
		countdownJob = CountdownHelper.startCountdown(
			3,
			{ second ->
				binding.tvTimeClose.text = "${4 - second}s"
			},
			{
				binding.ivClose.isVisible = true
				binding.tvTimeClose.isVisible = false
			}
		)
	}

	override fun doAfterDismiss() {
		// The job is cancelled before the superclass call, so its callbacks stop writing to the
		// binding.
		if (countdownJob?.isActive == true) {
			countdownJob?.cancel()
		}
		super.doAfterDismiss()
	}
}
