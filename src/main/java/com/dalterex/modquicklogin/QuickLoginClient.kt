/*
 * Configures the one-key auth page once, in the constructor, and then runs sign-in in stages.
 * loginAuth asks getPhoneInfo whether one-key auth is available and, if so, opens the auth page.
 * The SDK then consults checkLoginAuth, which requires a network and a checked privacy box. The
 * outcome arrives in handleLoginResult, which exchanges the token with the account service on an
 * IO coroutine and finishes the activity on success. reLoginEnabled, isPrivacyChecked and the
 * loading dialog are shared by the SDK callbacks and the main-thread part of that coroutine.
 * destroy closes the page and drops the theme config, the listener and the callback.
 */
package com.dalterex.modquicklogin

import android.content.Context
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import callback.VoidCallback
import com.cmic.gen.sdk.auth.GenAuthnHelper
import com.cmic.gen.sdk.view.AuthLoginCallBack
import com.cmic.gen.sdk.view.GenAuthThemeConfig
import com.cmic.gen.sdk.view.GenLoginClickListener
import com.dalterex.app.core.modules.account.model.IQuickLoginClient
import com.dalterex.app.core.modules.account.service.AccountService
import com.dalterex.app.core.modules.base.DalterexSDK
import com.dalterex.app.core.modules.base.model.AppInfo
import com.dalterex.base.ui.activity.BaseActivity
import com.dalterex.libs.comnutils.utils.Logger
import com.dalterex.modquicklogin.widget.QuickLoginPageView
import coroutine.CoroutineUtils
import dialog.ConfirmDialog
import dialog.DialogUtils
import network.NetworkUtils
import org.json.JSONObject
import privacy.PrivacyUrls
import system.SystemUtils
import toast.ToastUtils

/**
 * One-key sign-in with this device's number: the login twin of QuickBindPhoneClient. The auth page
 * shows QuickLoginPageView; a token signs in through UserNao.registerThird. When one-key auth
 * cannot be used, or the user leaves the page for the other ways to sign in, the loginAuth
 * callback runs (unless re-login was turned off, as after a WeChat sign-in from the page).
 */
class QuickLoginClient(private val activity: BaseActivity) : IQuickLoginClient {

    companion object {
        private const val TAG = "QuickLoginClient"
    }

    /**
     * Shown when the login button is pressed. handleLoginResult dismisses it on every path with a
     * JSON result except 200020, and destroy dismisses it too.
     */
    private var loadingDialog: ConfirmDialog? = null
    private val genAuthHelper = GenAuthnHelper.getInstance(activity.applicationContext)
    private var otherLoginCallback: VoidCallback? = null
    /**
     * Reset to true by each loginAuth. It is set false before the auth page is closed after a
     * successful sign-in, so a later 200020 result does not run the other-login callback.
     */
    private var reLoginEnabled = true

    /**
     * Starts true, so the box opens checked through setPrivacyState, and then follows the SDK
     * checkbox through setGenCheckedChangeListener.
     */
    var isPrivacyChecked = true
        private set
    /**
     * Used both as the SDK's check tip and as the toast when login is attempted with the box
     * unchecked.
     */
    val privacyTip = "请阅读并同意认证服务条款、用户协议和隐私政策"

    init {
        // The SDK's debug mode follows the develop-version flag.
        GenAuthnHelper.setDebugMode(AppInfo.isDevelopVersion())
        genAuthHelper.setPageInListener { message -> Logger.debug(TAG, "onPageInListener $message") }
        val nightMode = SystemUtils.isNightMode(activity)
        // The same colour is used for the status bar and the clause bar, and it switches with
        // night mode.
        val statusBarColor = ContextCompat.getColor(activity, if (nightMode) R.color.black_full else R.color.white_full)
        val pageView = QuickLoginPageView(activity, this, genAuthHelper)
        pageView.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        // The config is built once, so setPrivacyState keeps the value isPrivacyChecked had at
        // this point; later changes do not reach it.
        val uiConfig = GenAuthThemeConfig.Builder()
            .setStatusBar(statusBarColor, !nightMode)
            .setAuthContentView(pageView)
            .setNumberSize(30, true)
            .setNumberColor(ContextCompat.getColor(activity, R.color.color_font_normal))
            .setNumFieldOffsetY(240)
            .setLogBtnImgPath("btn_selector_theme_radius28")
            .setLogBtnText("本机号码一键登录", ContextCompat.getColor(activity, R.color.white_full), 16, false)
            .setLogBtnOffsetY(300)
            .setLogBtn(1080, 48)
            .setLogBtnMargin(30, 30)
            .setGenAuthLoginListener { context, callBack -> checkLoginAuth(context, callBack) }
            .setLogBtnClickListener(object : GenLoginClickListener {
                // The dialog uses the context the SDK passes in, not activity, and appears on the
                // click before checkLoginAuth decides.
                override fun onLoginClickStart(context: Context, json: JSONObject?) {
                    showLoadingDialog(context)
                }

                override fun onLoginClickComplete(context: Context, json: JSONObject?) {
                }
            })
            .setGenCheckedChangeListener { isChecked -> isPrivacyChecked = isChecked }
            .setClauseLayoutResID(R.layout.layout_quick_login_title_back, "iv_common_back")
            .setNavTextSize(16)
            .setClauseStatusColor(statusBarColor)
            .setNavTextColor(ContextCompat.getColor(activity, R.color.color_font_normal))
            .setCheckTipText(privacyTip)
            .setCheckBoxImgPath("ic_check_box_blue_20dp", "ic_check_box_outline_blank_grey_20dp", 18, 18)
            .setPrivacyAlignment(
                "登录即同意\$\$运营商条款\$\$、用户协议和隐私政策并使用本机号码校验",
                "用户协议", PrivacyUrls.userAgreementUrl(activity),
                "隐私政策", PrivacyUrls.privacyPolicyUrl(activity),
                "", "", "", ""
            )
            .setPrivacyText(
                12,
                ContextCompat.getColor(activity, R.color.color_font_normal),
                ContextCompat.getColor(activity, R.color.color_font_link),
                false, false
            )
            .setPrivacyMargin(24, 24)
            .setPrivacyOffsetY_B(46)
            .setPrivacyState(isPrivacyChecked)
            .setWebDomStorage(true)
            .setPrivacyBookSymbol(true)
            .setFitsSystemWindows(false).build()
        genAuthHelper.setAuthThemeConfig(uiConfig)
    }

    fun setReLoginEnabled(enabled: Boolean) {
        reLoginEnabled = enabled
    }

    private fun checkLoginAuth(context: Context, authLoginCallBack: AuthLoginCallBack) {
        // The network check comes first, so with no connection the login is refused without the
        // privacy toast.
        if (!NetworkUtils.isNetworkAvailable(context, false)) {
            authLoginCallBack.onAuthLoginCallBack(false)
            return
        }
        if (!isPrivacyChecked) {
            ToastUtils.showToast(privacyTip)
            authLoginCallBack.onAuthLoginCallBack(false)
            return
        }
        authLoginCallBack.onAuthLoginCallBack(true)
    }

    override fun loginAuth(callback: VoidCallback?) {
        otherLoginCallback = callback
        // Resetting here arms the other-login callback again for each new attempt, including one
        // made after setReLoginEnabled(false).
        reLoginEnabled = true
        genAuthHelper.getPhoneInfo("YOUR_APP_ID", "YOUR_APP_KEY") { _, json ->
            Logger.debug(TAG, "getPhoneInfo = $json")
            // Any other result, or no JSON at all, skips the auth page and goes straight to the
            // callback.
            if (null != json && json.optString("resultCode") == "103000") {
                genAuthHelper.loginAuth("YOUR_APP_ID", "YOUR_APP_KEY") { code, result -> handleLoginResult(code, result) }
            } else {
                callback?.invoke()
            }
        }
    }

    private fun handleLoginResult(code: Int, json: JSONObject?) {
        Logger.debug(TAG, "displayLogin $code $json")
        // A null result ends here without touching the dialog or the callbacks.
        if (null == json) {
            return
        }
        val resultCode = json.optString("resultCode")
        // Success needs both 103000 and a token; a 103000 result without a token falls through to
        // the error branch below.
        if (resultCode == "103000" && json.has("token")) {
            CoroutineUtils.launchIo {
                val result = DalterexSDK.getModule(AccountService::class.java).userNao
                    .registerThird("onekey10086", "android@" + json.optString("token"), null)
                CoroutineUtils.launchMain {
                    // The code treats a registerThird result of 0 as success; any other value only
                    // shows the network error toast.
                    if (result == 0) {
                        reLoginEnabled = false
                        genAuthHelper.quitAuthActivity()
                        activity.finish()
                    } else {
                        ToastUtils.showToast(R.string.comm_network_err)
                    }
                    // The dialog is dismissed after both outcomes, on the main thread.
                    dismissLoadingDialog()
                }
            }
        } else if (resultCode == "200020") {
            // the user left the auth page ("other login" or back): offer the other ways
            if (reLoginEnabled) {
                // On this path the loading dialog is left as it is.
                otherLoginCallback?.invoke()
            }
        } else {
            ToastUtils.showToast(R.string.comm_network_err)
            dismissLoadingDialog()
        }
    }

    override fun destroy() {
        // The callback is dropped first, so a result that arrives during teardown cannot reach the
        // host.
        otherLoginCallback = null
        dismissLoadingDialog()
        genAuthHelper.quitAuthActivity()
        genAuthHelper.deleteAuthThemeConfig()
        genAuthHelper.setPageInListener(null)
    }

    private fun dismissLoadingDialog() {
        // Does nothing when there is no dialog, so destroy can call it after a result has already
        // dismissed it.
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
        loadingDialog = null
    }

    private fun showLoadingDialog(context: Context) {
        // A second click while the dialog is up keeps the single dialog instead of stacking
        // another.
        if (loadingDialog?.isShowing == true) {
            return
        }
        loadingDialog = DialogUtils.createLoadingDialog(context, context.getString(R.string.comm_wait_simple), true)
        loadingDialog?.show()
    }
}
