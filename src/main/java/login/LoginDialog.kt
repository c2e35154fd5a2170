package login

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.dalterex.app.core.modules.account.service.AccountService
import com.dalterex.app.core.modules.base.DalterexSDK
import com.dalterex.app.ui.utils.WechatUtil
import coroutine.CoroutineUtils
import dialog.ConfirmDialog

/**
 * The WeChat sign-in in progress: start() asks WeChat for an auth code, registers it with the
 * account server and hands the result (true when signed in) to the result listener, then closes.
 */
class LoginDialog(context: Context) : ConfirmDialog(context, context.getString(com.dalterex.base.R.string.comm_wait_simple), true) {

    private var resultListener: ((Boolean?) -> Unit)? = null
    private val main = Handler(Looper.getMainLooper())

    fun setResultListener(listener: (Boolean?) -> Unit) {
        resultListener = listener
    }

    fun start() {
        show()
        WechatUtil.requestAuthCode { info ->
            if (info == null) {
                finishWith(false)
            } else {
                CoroutineUtils.launchIo {
                    val code = DalterexSDK.getModule(AccountService::class.java).userNao
                        .registerThird(info.source, info.accessCode, null)
                    finishWith(code == 0)
                }
            }
        }
    }

    /** Delivered on the main thread, after the caller has set its listener. */
    private fun finishWith(success: Boolean) {
        main.post {
            dismiss()
            resultListener?.invoke(success)
        }
    }
}
