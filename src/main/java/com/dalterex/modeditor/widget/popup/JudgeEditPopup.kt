/*
 * Shows a centered dialog version of the rule-checked text editor. Callers set the public
 * properties directly instead of chaining setters, and onCreate copies them into the views once.
 * Confirm passes the text to onConfirmListener only when no rule rejects it; otherwise the dialog
 * stays open with the error shown. Unlike JudgeEditBottomPopup, validate is private here and
 * nothing hides the keyboard on dismiss.
 */
package com.dalterex.modeditor.widget.popup

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isVisible
import com.lxj.xpopup.core.CenterPopupView
import com.dalterex.libs.comnutils.utils.ScreenUtils
import com.dalterex.modeditor.R
import com.dalterex.modeditor.databinding.PopupCommonJudgeEditBinding

open class JudgeEditPopup(context: Context) : CenterPopupView(context) {
    private val binding by lazy { PopupCommonJudgeEditBinding.bind(popupImplView) }
    var title = ""
    var inputContent = ""
    var hint = ""
    var onConfirmListener: ((confirmedText: String) -> Unit)? = null
    /**
     * Callers add rules straight into this map. A predicate that returns true rejects the input,
     * and its value is the message shown. Rules are checked in insertion order.
     */
    val judgeRules = mutableMapOf<(String) -> Boolean, String>()
    var maxNumber = 32

    override fun onCreate() {
        super.onCreate()
        binding.tvTitle.text = title
        // An empty title, which is the default, hides the title view.
        binding.tvTitle.isVisible = title.isNotEmpty()
        binding.bnetInput.apply {
            setMaxNumber(this@JudgeEditPopup.maxNumber)
            setText(inputContent)
            setHint(this@JudgeEditPopup.hint)
            setFocusable(true)
            setFocusableInTouchMode(true)
            requestFocus()

            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Editing clears any error left from the last failed confirm.
                    binding.tvErrorMsg.text = ""
                }
            })

        }
        binding.tvConfirm.setOnClickListener {
            val confirmText = binding.bnetInput.text.toString()
            if (validate(confirmText)) {
                onConfirmListener?.invoke(confirmText)
                dismiss()
            }
        }
        binding.tvCancel.setOnClickListener {
            dismiss()
        }
    }

    override fun getImplLayoutId() = R.layout.popup_common_judge_edit

    override fun getMaxWidth() = ScreenUtils.getScreenWidth(context)

    /**
     * Stops at the first rule that rejects the input. For example, a rule { it.isBlank() } rejects
     * "  " and shows that rule's text. With no rules, this always returns true.
     */
    private fun validate(inputText: String): Boolean {
        val failedRule = judgeRules.entries.find { (rule, _) ->
            rule.invoke(inputText)
        }
        val isPass = failedRule == null
        if (!isPass) {
            binding.tvErrorMsg.text = failedRule!!.value
        } else {
            binding.tvErrorMsg.text = ""
        }
        return isPass
    }
}
