/*
 * Shows a bottom-sheet text editor that checks the entered text against caller-supplied rules
 * before handing it back. The setters store the title, hint, starting text, length limit, rules
 * and confirm callback in fields, and onCreate copies them into the views, so the setters must be
 * called before the popup is created. Confirm runs validate: the first rule that rejects the text
 * blocks confirmation and shows that rule's message, and any later edit clears the message. Cancel
 * and a confirm that passes both dismiss the sheet, and beforeDismiss hides the soft keyboard.
 */
package com.dalterex.modeditor.widget.popup

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isVisible
import com.lxj.xpopup.core.BottomPopupView
import com.dalterex.libs.comnutils.utils.KeyboardUtils
import com.dalterex.libs.comnutils.utils.ScreenUtils
import com.dalterex.modeditor.R
import com.dalterex.modeditor.databinding.PopupCommonBottomJudgeEditBinding
import ext.ViewUtils

open class JudgeEditBottomPopup(context: Context) : BottomPopupView(context) {
    private val binding by lazy { PopupCommonBottomJudgeEditBinding.bind(popupImplView) }
    private var title = ""
    private var inputContent = ""
    private var hint = ""
    private var onConfirmListener: ((confirmedText: String) -> Unit)? = null
    /**
     * Each key is a predicate that returns true when the input is rejected, and its value is the
     * error text to show. mutableMapOf keeps insertion order, so rules are checked in the order
     * they were added.
     */
    private val judgeRules = mutableMapOf<(String) -> Boolean, String>()
    /**
     * This default length limit is passed to bnetInput unless setMaxNumber overrides it first.
     */
    private var maxNumber = 32

    override fun onCreate() {
        super.onCreate()
        ViewUtils.setupPopupRoot(binding.root)
        binding.tvTitle.text = title
        // The default empty title hides the title view completely.
        binding.tvTitle.isVisible = title.isNotEmpty()
        binding.bnetInput.apply {
            setMaxNumber(this@JudgeEditBottomPopup.maxNumber)
            setText(inputContent)
            setHint(this@JudgeEditBottomPopup.hint)
            setFocusable(true)
            setFocusableInTouchMode(true)
            // Focus is requested so the field is ready for typing. The keyboard this brings up is
            // hidden again in beforeDismiss.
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
                    // Any edit clears the shown error, so an old message never stays next to text
                    // that has changed.
                    binding.tvErrorMsg.text = ""
                }
            })

        }
        binding.tvConfirm.setOnClickListener {
            val confirmText = binding.bnetInput.text.toString()
            // If validation fails, the sheet stays open with the error shown and the listener is
            // not called.
            if (validate(confirmText)) {
                onConfirmListener?.invoke(confirmText)
                dismiss()
            }
        }
        binding.tvCancel.setOnClickListener {
            dismiss()
        }
    }

    override fun getImplLayoutId() = R.layout.popup_common_bottom_judge_edit

    override fun getMaxWidth() = ScreenUtils.getScreenWidth(context)

    /**
     * Returns true only when no rule matches. For example, with rules {isEmpty -> "Required",
     * length > 10 -> "Too long"}, an input of "" shows "Required" and returns false, while "hello"
     * matches neither, clears the message and returns true. An empty rule map always passes. This
     * method is public but writes to binding, so it must only be called after the popup is
     * created.
     */
    fun validate(inputText: String): Boolean {
        val failedRule = judgeRules.entries.find { (rule, _) ->
            rule.invoke(inputText)
        }
        val isPass = failedRule == null
        if (!isPass) {
            // failedRule is non-null here because isPass is false.
            binding.tvErrorMsg.text = failedRule!!.value
        } else {
            binding.tvErrorMsg.text = ""
        }
        return isPass
    }

    override fun beforeDismiss() {
        // Runs on every dismissal path, whether confirm, cancel or an outside dismiss, and hides
        // the keyboard tied to the input field.
        KeyboardUtils.hideSoftInput(context, binding.bnetInput)
    }

    fun setOnConfirmListener(action: ((confirmedText: String) -> Unit)?): JudgeEditBottomPopup {
        this.onConfirmListener = action
        return this
    }

    fun setHintText(text: String): JudgeEditBottomPopup {
        this.hint = text
        return this
    }

    fun setInputContent(content: String): JudgeEditBottomPopup {
        this.inputContent = content
        return this
    }

    /**
     * 设置校验规则
     */
    fun setJudgeRules(judgeMap: Map<(String) -> Boolean, String>): JudgeEditBottomPopup {
        // This replaces the existing rules rather than adding to them. The new check order follows
        // judgeMap's iteration order.
        judgeRules.clear()
        judgeRules.putAll(judgeMap)
        return this
    }

    fun setMaxNumber(maxNumber: Int): JudgeEditBottomPopup {
        this.maxNumber = maxNumber
        return this
    }

    fun setTitleText(title: String): JudgeEditBottomPopup {
        this.title = title
        return this
    }
}
