/*
 * Supplies the no-watermark choice among master watermark templates: the abstract template view
 * with its own layout, and @JvmOverloads constructors so it can be inflated from XML.
 */
package com.dalterex.modeditor.master.tpl

import android.content.Context
import android.util.AttributeSet

import com.dalterex.modeditor.R

import kotlin.jvm.JvmOverloads

/**
 * Master水印模板-无水印
 */
class WatermarkMasterTplNoneView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): WatermarkMasterTplAbstractView(context, attrs, defStyleAttr)
{
    override fun getLayoutId(): Int {
        return R.layout.layout_watermark_master_tpl_none
    }
}
