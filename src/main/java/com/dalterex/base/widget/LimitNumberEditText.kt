package com.dalterex.base.widget

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * Text field whose input is capped at setMaxNumber characters (the judge-edit popups' input).
 */
class LimitNumberEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    fun setMaxNumber(maxNumber: Int) {
        filters = arrayOf(InputFilter.LengthFilter(maxNumber))
    }
}
