/*
 * Keeps the status text, sub text and close flag in fields, so the setters can be called before or
 * after the popup's views exist. Each setter stores its value and calls apply, which copies all
 * three into the views when they are there. onCreate runs apply once, so values set earlier show
 * up as soon as the layout is built. The close button dismisses the popup and then runs the
 * listener.
 */
package com.dalterex.base.widget.popup

import android.content.Context
import android.widget.TextView
import androidx.core.view.isVisible
import com.dalterex.base.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * The AI edit's progress popup: a status line, a sub line, and a close button shown only while the
 * popup may be cancelled.
 */
class AiEditLoadingPopup(context: Context) : CenterPopupView(context) {
    private var onClose: () -> Unit = {}
    private var cancelable = false
    private var statusText = ""
    private var subText = ""

    override fun getImplLayoutId() = R.layout.popup_ai_edit_loading

    override fun onCreate() {
        super.onCreate()
        // Dismisses first and then runs onClose, so the listener runs after the dismiss call.
        popupImplView.findViewById<TextView>(R.id.tv_ai_close)?.setOnClickListener {
            dismiss()
            onClose()
        }
        apply()
    }

    fun setOnCloseListener(action: () -> Unit) {
        onClose = action
    }

    fun setCancelable(cancelable: Boolean) {
        this.cancelable = cancelable
        apply()
    }

    fun setStatusText(text: String) {
        statusText = text
        apply()
    }

    fun setSubText(text: String) {
        subText = text
        apply()
    }

    private fun apply() {
        // When there is no content view yet, the values stay in the fields until onCreate calls
        // apply.
        val root = popupImplView ?: return
        root.findViewById<TextView>(R.id.tv_ai_status)?.text = statusText
        // An empty sub text hides its line instead of leaving a blank row.
        root.findViewById<TextView>(R.id.tv_ai_sub)?.apply { text = subText; isVisible = subText.isNotEmpty() }
        root.findViewById<TextView>(R.id.tv_ai_close)?.isVisible = cancelable
    }
}
