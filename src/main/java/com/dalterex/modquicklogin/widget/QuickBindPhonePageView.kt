/*
 * View built from layout_quick_bind_phone that gives two ways out of the GenAuthnHelper auth
 * activity. The back button quits the auth activity and also finishes the host activity, while the
 * other-binding text only quits the auth activity. The listeners are bound in onAttachedToWindow.
 */
package com.dalterex.modquicklogin.widget

import android.annotation.SuppressLint
import android.view.View
import com.cmic.gen.sdk.auth.GenAuthnHelper
import com.dalterex.base.ui.activity.BaseActivity
import com.dalterex.base.widget.BaseCustomView
import com.dalterex.modquicklogin.R
import com.dalterex.modquicklogin.databinding.LayoutQuickBindPhoneBinding

@SuppressLint("ViewConstructor")
class QuickBindPhonePageView(
    val activity: BaseActivity,
    val genAuthHelper: GenAuthnHelper
) : BaseCustomView(activity) {

    /**
     * Binds to the first child, so the layout from getLayoutId must already be inflated before the
     * first access.
     */
    private val binding: LayoutQuickBindPhoneBinding by lazy {
        LayoutQuickBindPhoneBinding.bind(getChildAt(0))
    }

    private fun onCloseClicked(v: View) {
        genAuthHelper.quitAuthActivity()
        activity.finish()
    }

    private fun onQuitAuthClicked(v: View) {
        genAuthHelper.quitAuthActivity()
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_quick_bind_phone
    }

    override fun bindListeners() {
        binding.ivCommonBack.setOnClickListener(this::onCloseClicked)
        binding.tvOtherBind.setOnClickListener(this::onQuitAuthClicked)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        bindListeners()
    }

}
