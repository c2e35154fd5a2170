/*
 * Shows a bottom sheet for choosing a playback speed, built on XPopup's BottomPopupView. The
 * layout from getImplLayoutId is inflated as popupImplView, which the lazy binding wraps. onCreate
 * fills the title bar, wires its close and confirm buttons, and registers the speed view's change
 * callback. Both buttons only dismiss the popup.
 */
package com.dalterex.modeditor.widget.speed

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.core.view.doOnAttach
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.lxj.xpopup.core.BottomPopupView
import com.dalterex.base.R
import com.dalterex.modeditor.databinding.PopupBottomSpeedSelectBinding
import viewmodel.SpeedViewModel

/**
 * The constructor takes a view model as well as a context, so the lint rule that expects the
 * standard view constructors is suppressed.
 */
@SuppressLint("ViewConstructor")
class VideoEditSpeedSelectPopup(
    context: Context,
    viewModel: SpeedViewModel,
) : BottomPopupView(context) {

    /**
     * Lazy, so binding waits until its first use in onCreate, after the popup has inflated the
     * layout named by getImplLayoutId.
     */
    private val binding by lazy { PopupBottomSpeedSelectBinding.bind(popupImplView) }

    override fun onCreate() {
        super.onCreate()
        binding.titleBar.tvTitle.setText(R.string.title_modify_speed)
        binding.titleBar.btnClose.setOnClickListener(::onCloseClick)
        binding.titleBar.btnConfirm.setOnClickListener(::onConfirmClick)
        binding.speedView.setOnSpeedChangedListener(::onSpeedChanged)
        doOnAttach { findViewTreeLifecycleOwner() }
    }

    private fun onSpeedChanged(speed: Float) {

    }

    override fun beforeShow() {
        doOnAttach { findViewTreeLifecycleOwner() }
        super.beforeShow()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        dismiss()
    }

    /**
     * This layout becomes popupImplView, which binding binds.
     */
    override fun getImplLayoutId(): Int = com.dalterex.modeditor.R.layout.popup_bottom_speed_select
}
