/*
 * Drives a carrier one-tap phone binding flow through a single GenAuthnHelper. The constructor
 * builds the auth page theme and installs it, wiring back, login-check, click and checkbox
 * listeners back into this class. Callers must pass initOAuthInfo first; loginAuth then queries
 * phone info, and on success startLogin opens the auth page, whose result handleLoginResult turns
 * into a userNao.registerThird call on an IO coroutine. privacyChecked is shared between the
 * checkbox listener and the checkLoginAuth gate, and loadingDialog between the login-click
 * listener, the result handlers and destroy.
 */
package com.dalterex.modquicklogin

import network.NetworkUtils
import privacy.PrivacyUrls
import toast.ToastUtils
import callback.VoidCallback
import system.SystemUtils
import coroutine.CoroutineUtils
import android.content.Context
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.cmic.gen.sdk.auth.GenAuthnHelper
import com.cmic.gen.sdk.view.AuthLoginCallBack
import com.cmic.gen.sdk.view.GenAuthThemeConfig
import com.cmic.gen.sdk.view.GenLoginClickListener
import com.dalterex.app.core.modules.account.model.IQuickBindPhoneClient
import com.dalterex.app.core.modules.account.model.OAuthInfo
import com.dalterex.app.core.modules.account.service.AccountService
import com.dalterex.app.core.modules.base.DalterexSDK
import com.dalterex.app.core.modules.base.model.AppInfo
import com.dalterex.base.ui.activity.BaseActivity
import com.dalterex.libs.comnutils.utils.Logger
import com.dalterex.modquicklogin.widget.QuickBindPhonePageView
import org.json.JSONObject
import dialog.ConfirmDialog
import dialog.DialogUtils

class QuickBindPhoneClient(private val activity: BaseActivity) : IQuickBindPhoneClient {

    companion object {
        private const val TAG = "QuickBindPhoneClient"
    }

    /**
     * Created when the login button is clicked; null when no dialog was created or after it was
     * dismissed.
     */
    private var loadingDialog: ConfirmDialog? = null

    // 授权页是否已展示
    private var authPageShown = false

    /**
     * Every SDK call in this class goes through this one helper: theme, page listener, phone info,
     * login and teardown.
     */
    private val genAuthHelper = GenAuthnHelper.getInstance(activity.applicationContext)
    private var oAuthInfo: OAuthInfo? = null

    /**
     * Resolved on first access, which happens inside the IO coroutine started by
     * handleLoginResult.
     */
    private val userNao by lazy {
        DalterexSDK.getModule(AccountService::class.java).userNao
    }

    /**
     * Starts true and is also passed to setPrivacyState, so the checkbox opens checked; the
     * checkbox listener updates it and checkLoginAuth reads it.
     */
    private var privacyChecked = true
    private val privacyClauseText = "请阅读并同意认证服务条款、用户协议和隐私政策"

    init {
        // Debug logging follows whether the app is a develop version.
        GenAuthnHelper.setDebugMode( AppInfo.isDevelopVersion())
        genAuthHelper.setPageInListener { message -> onPageInListener(message) }
        val nightMode = SystemUtils.isNightMode(activity)
        // Night mode picks black, day mode white; the same color is reused for the clause status
        // color below.
        val statusBarColor = if (nightMode) {
            ContextCompat.getColor(activity, R.color.black_full)
        } else {
            ContextCompat.getColor(activity, R.color.white_full)
        }
        // The custom page view fills the whole auth content area.
        val pageView = QuickBindPhonePageView(activity = activity, genAuthHelper = genAuthHelper)
        pageView.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )

        val uiConfig = GenAuthThemeConfig.Builder() // 设置状态栏颜色
            .setStatusBar(statusBarColor, !nightMode)
            // 添加一个自定义布局
            .setAuthContentView(pageView)
            // 手机号字体大小
            .setNumberSize(30, true)
            .setNumberColor(ContextCompat.getColor(activity, R.color.color_font_normal))
            .setNumFieldOffsetY(240)
            // 登录按钮文本
            .setLogBtnImgPath("btn_selector_theme_radius28")
            .setLogBtnText(
                "本机号码一键绑定",
                ContextCompat.getColor(activity, R.color.white_full),
                16,
                false
            )
            .setLogBtnOffsetY(300)
            .setLogBtn(1080, 48)
            .setLogBtnMargin(30, 30)
            .setGenBackPressedListener { finishActivity() }
            // 登录点击响应监听
            .setGenAuthLoginListener { context, authLoginCallBack ->
                checkLoginAuth(
                    context,
                    authLoginCallBack
                )
            } // 一键登录按钮点击事件
            .setLogBtnClickListener(object : GenLoginClickListener {
                // The dialog shown here is closed by dismissLoadingDialog, called from the result
                // handlers or destroy.
                override fun onLoginClickStart(context: Context, json: JSONObject?) {
                    // 在核验一键登录时需要展示加载框
                    showLoadingDialog(context)
                }

                // Nothing is done on completion, so the loading dialog stays until the login
                // result is handled.
                override fun onLoginClickComplete(context: Context, json: JSONObject?) {
                }
            }) // 授权页 checkBox 改变监听
            .setGenCheckedChangeListener { isChecked ->
                onPrivacyCheckedChanged(
                    isChecked
                )
            } // 设置状态栏布局
            .setClauseLayoutResID(R.layout.layout_quick_login_title_back, "iv_common_back")
            // 设置状态栏字体大小
            .setNavTextSize(16)
            // 状态栏字体颜色
            .setClauseStatusColor(statusBarColor)
            .setNavTextColor(ContextCompat.getColor(activity, R.color.color_font_normal))
            .setCheckTipText(privacyClauseText)
            // 选择框图片
            .setCheckBoxImgPath(
                "ic_check_box_blue_20dp",
                "ic_check_box_outline_blank_grey_20dp",
                18,
                18
            )
            .setPrivacyAlignment(
                "登录即同意\$\$运营商条款\$\$、用户协议和隐私政策并使用本机号码校验",
                "用户协议",
                PrivacyUrls.userAgreementUrl(activity),
                "隐私政策",
                PrivacyUrls.privacyPolicyUrl(activity),
                "",
                "",
                "",
                ""
            )
            .setPrivacyText(
                12,
                ContextCompat.getColor(activity, R.color.color_font_normal),
                ContextCompat.getColor(activity, R.color.color_font_link),
                false,
                false
            )
            .setPrivacyMargin(24, 24)
            .setPrivacyOffsetY_B(46)
            .setPrivacyState(privacyChecked)
            .setWebDomStorage(true)
            .setPrivacyBookSymbol(true)
            .setFitsSystemWindows(false).build()
        // Installs the built theme, which the auth page opened by startLogin uses.
        genAuthHelper.setAuthThemeConfig(uiConfig)
    }

    /**
     * Logs the page message and marks the auth page as shown.
     */
    private fun onPageInListener(message: String) {
        Logger.debug(TAG, "onPageInListener $message")
        authPageShown = true
    }

    private fun finishActivity() {
        activity.finish()
    }

    /**
     * Network is checked before privacy, so offline the SDK gets false without the privacy toast;
     * only with network and the checkbox ticked does it get true.
     */
    private fun checkLoginAuth(context: Context, authLoginCallBack: AuthLoginCallBack) {
        if (!NetworkUtils.isNetworkAvailable(context, false)) {
            authLoginCallBack.onAuthLoginCallBack(false)
            return
        }
        if (!privacyChecked) {
            ToastUtils.showToast(privacyClauseText)
            authLoginCallBack.onAuthLoginCallBack(false)
            return
        }
        authLoginCallBack.onAuthLoginCallBack(true)
    }

    private fun onPrivacyCheckedChanged(isChecked: Boolean) {
        privacyChecked = isChecked
    }

    override fun initOAuthInfo(oAuthInfo: OAuthInfo?) {
        this.oAuthInfo = oAuthInfo
    }

    /**
     * With no OAuthInfo it logs and returns without invoking the callback. Otherwise the callback
     * runs only when phone info fails, so callers hear back only in that case.
     */
    override fun loginAuth(callback: VoidCallback?) {
        if (null == oAuthInfo) {
            Logger.warn(TAG, "OAuthInfo is null")
            return
        } else {
            // 请求获取当前号码认证 判断当前网络环境是否支持认证
            genAuthHelper.getPhoneInfo("YOUR_APP_ID", "YOUR_APP_KEY") { code, json ->
                Logger.debug(TAG, "getPhoneInfo = $json")
                // Only a non-null json with resultCode "103000" continues to startLogin; a null
                // json or any other code invokes the callback.
                if (null != json && json.optString("resultCode") == "103000") {
                    startLogin()
                } else {
                    callback?.invoke()
                }
            }
        }
    }

    /**
     * Dismisses the dialog, then closes the auth page, then removes the theme and clears the page
     * listener, so a later loginAuth would need a fresh client.
     */
    override fun destroy() {
        // 页面销毁后取消 loading
        dismissLoadingDialog()
        // 退出授权页
        genAuthHelper.quitAuthActivity()
        // 清理授权页配置
        genAuthHelper.deleteAuthThemeConfig()
        // 移除页面监听
        genAuthHelper.setPageInListener(null)
    }

    /**
     * The reference is cleared only when the dialog was showing; a dialog not showing keeps its
     * reference.
     */
    private fun dismissLoadingDialog() {
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
            loadingDialog = null
        }
    }

    /**
     * The SDK result is forwarded unchanged to handleLoginResult.
     */
    private fun startLogin() {
        genAuthHelper.loginAuth("YOUR_APP_ID","YOUR_APP_KEY") { code, json ->
            handleLoginResult(code, json)
        }
    }

    /**
     * A null json returns at once, leaving any loading dialog in place.
     */
    private fun handleLoginResult(code: Int, json: JSONObject?) {
        Logger.debug(TAG, "displayLogin $code $json")
        if (null == json) {
            return
        }
        // Both the matching resultCode and a token key are required; a success code without a
        // token falls to the branch below.
        if (json.optString("resultCode") == "103000" && json.has("token")) {
            // 获取到 token 就进行登录
            CoroutineUtils.launchIo {
                // The SDK token gets the "android@" prefix, so a token "abc" is sent as
                // "android@abc".
                val accessToken = "android@" + json.optString("token")
                val result = userNao.registerThird(
                    "onekey10086",
                    accessToken,
                    oAuthInfo
                )
                // registerThird returning 0 means the account was bound, and the auth page and
                // host activity close. Any other value keeps the page open and shows a network
                // error. Both outcomes and the loading dialog's dismissal run on the main thread.
                CoroutineUtils.launchMain {
                    if (result == 0) {
                        //关闭页面
                        genAuthHelper.quitAuthActivity()
                        activity.finish()
                    } else {
                        //提示网络错误
                        ToastUtils.showToast(R.string.comm_network_err)
                    }
                    dismissLoadingDialog()
                }
            }
        } else if (json.optString("resultCode") != "200020") {
            // 200020 为用户取消，不提示
            CoroutineUtils.launchMain {
                ToastUtils.showToast(R.string.comm_network_err)
                dismissLoadingDialog()
            }
        }
    }

    /**
     * Returns early while a dialog is showing, so repeated clicks don't stack dialogs.
     */
    private fun showLoadingDialog(context: Context) {
        if (loadingDialog?.isShowing == true) {
            return
        }
        loadingDialog = DialogUtils.createLoadingDialog(
            context,
            context.getString(R.string.comm_wait_simple),
            true
        )
        loadingDialog?.show()
    }
}
