/*
 * View built from layout_quick_login that offers back, other-login and WeChat entries around the
 * GenAuthnHelper auth activity. Back quits the auth activity and finishes the host activity, and
 * other-login only quits it. The WeChat entry is shown only for WeChat account types and is gated
 * by the client's privacy check. The listeners are bound again each time the view attaches to a
 * window.
 */
package com.dalterex.modquicklogin.widget

import android.annotation.SuppressLint
import android.view.View
import androidx.core.view.isVisible
import login.LoginDialog
import com.cmic.gen.sdk.auth.GenAuthnHelper
import com.dalterex.app.core.modules.base.DalterexSDK
import com.dalterex.base.ui.MyApplication
import com.dalterex.base.ui.activity.BaseActivity
import com.dalterex.base.widget.BaseCustomView
import com.dalterex.modquicklogin.R
import com.dalterex.modquicklogin.QuickLoginClient
import com.dalterex.modquicklogin.databinding.LayoutQuickLoginBinding
import navigation.AccountNavigator
import toast.ToastUtils

@SuppressLint("ViewConstructor")
class QuickLoginPageView(
    val activity: BaseActivity,
    val client: QuickLoginClient,
    val genAuthHelper: GenAuthnHelper
) : BaseCustomView(activity) {

    /**
     * Created on the first click that passes the privacy check, then reused for later clicks.
     */
    private var loginDialog: LoginDialog? = null

    private val binding: LayoutQuickLoginBinding by lazy {
        LayoutQuickLoginBinding.bind(getChildAt(0))
    }

    private fun onCloseClicked(v: View) {
        genAuthHelper.quitAuthActivity()
        activity.finish()
    }

    private fun onQuitAuthClicked(v: View) {
        genAuthHelper.quitAuthActivity()
    }

    private fun onLoginClicked(v: View) {
        if (client.isPrivacyChecked) {
            if (loginDialog == null) {
                // Prefers the application's current context and falls back to this view's mContext
                // when that is null.
                loginDialog = AccountNavigator.createLoginDialog(MyApplication.getInstance().currentContext ?: mContext)
            }
            // The listener is replaced on every click, so only the latest callback stays active.
            loginDialog?.setResultListener {
                onAuthResult(it)
            }
        } else {
            ToastUtils.show(client.privacyTip)
        }
    }

    /**
     * Ignores the result value: true, false and null alike disable re-login and close the auth
     * activity.
     */
    private fun onAuthResult(success: Boolean?) {
        client.setReLoginEnabled(false)
        genAuthHelper.quitAuthActivity()
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_quick_login
    }

    override fun bindListeners() {
        binding.apply {
            llWechat.isVisible = DalterexSDK.accountType.isWechat
            ivCommonBack.setOnClickListener(this@QuickLoginPageView::onCloseClicked)
            tvOtherLogin.setOnClickListener(this@QuickLoginPageView::onQuitAuthClicked)
            llWechat.setOnClickListener(this@QuickLoginPageView::onLoginClicked)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        bindListeners()
    }

}
