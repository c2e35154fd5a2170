package com.dalterex.base.widget.dialogs

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dalterex.base.R

/**
 * A bottom sheet listing [dataSet], one row per entry, the row at [defaultValue] marked as chosen;
 * a tap on a row calls [listener] with the dialog, the row and its index.
 */
class BottomSelectDialog(
    activity: FragmentActivity,
    private val listener: (BottomSelectDialog, View, Int) -> Unit,
    defaultValue: Int,
    dataSet: List<CharSequence>,
) : BottomFragmentDialog(activity, LinearLayout(activity), false) {

    init {
        val list = contentView as LinearLayout
        list.orientation = LinearLayout.VERTICAL
        list.setBackgroundResource(R.color.editor_popup_bg)
        dataSet.forEachIndexed { index, text ->
            val row = TextView(activity)
            row.text = text
            row.gravity = Gravity.CENTER
            row.minHeight = (48 * activity.resources.displayMetrics.density).toInt()
            row.isSelected = index == defaultValue
            row.setTextColor(activity.getColor(if (index == defaultValue) R.color.colorPrimary else R.color.editor_text))
            row.setOnClickListener { listener(this, it, index) }
            list.addView(row, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
    }

    fun setOutsideCancelable(cancelable: Boolean) {
        setCancelOnTouchOutside(cancelable)
    }

    fun showDialog() {
        showInHost()
    }

    override fun initView() {
    }

    override fun initData() {
    }
}
