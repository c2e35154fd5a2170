/*
 * Defines five concrete master watermark templates; each one only picks the layout that the shared
 * base class inflates and fills from the watermark data. Templates one to four use the same
 * bottom-only layout, so they differ only through the WaterMarkStyleTpl passed to bindWaterMark.
 * The fifth uses the top-and-bottom layout. @JvmOverloads supplies the one-, two- and
 * three-argument constructors that XML inflation and code use.
 */
package com.dalterex.modeditor.master.tpl

import android.content.Context
import android.util.AttributeSet
import com.dalterex.modeditor.R

/** Master水印模板1: time and place. */
class WatermarkMasterTpl1View @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : WatermarkMasterTplAbstractView(context, attrs, defStyleAttr) {
    /**
     * Templates one to four share this layout, so changing it alters all four at once.
     */
    override fun getLayoutId() = R.layout.layout_watermark_master_tpl_bottom
}

/** Master水印模板2: travel. */
class WatermarkMasterTpl2View @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : WatermarkMasterTplAbstractView(context, attrs, defStyleAttr) {
    override fun getLayoutId() = R.layout.layout_watermark_master_tpl_bottom
}

/** Master水印模板3: signed. */
class WatermarkMasterTpl3View @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : WatermarkMasterTplAbstractView(context, attrs, defStyleAttr) {
    override fun getLayoutId() = R.layout.layout_watermark_master_tpl_bottom
}

/** Master水印模板4: mood. */
class WatermarkMasterTpl4View @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : WatermarkMasterTplAbstractView(context, attrs, defStyleAttr) {
    override fun getLayoutId() = R.layout.layout_watermark_master_tpl_bottom
}

/** Master水印模板5: everything, with the time on top too. */
class WatermarkMasterTpl5View @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : WatermarkMasterTplAbstractView(context, attrs, defStyleAttr) {
    override fun getLayoutId() = R.layout.layout_watermark_master_tpl_top_bottom
}
