/*
 * Signs a Google account into Drive and hands the result to the shared upload client. startLogin
 * reuses a cached sign-in when one exists, and otherwise routes to a login screen whose callback
 * reads the signed-in account again. Both paths end in initDriveService, which builds the Drive
 * service, stores it on the upload client singleton, and only then invokes the caller's action.
 * navigateApp opens the Drive app and falls back to the web page. logout signs out with freshly
 * built options, and its outcome is only logged.
 */
package drive.login

import android.app.Activity
import cloud.alvania.GoogleDriveUploadClient
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.dalterex.base.route.modbaidupan.services.ICloudDriveLoginClient
import com.dalterex.base.ui.activity.BaseActivity
import com.dalterex.libs.comnutils.utils.callback.VoidAction
import com.google.android.gms.tasks.Task
import com.dalterex.libs.comnutils.utils.Logger
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.RouterErrorResult
import com.xiaojinzi.component.impl.RouterResult
import com.xiaojinzi.component.support.CallbackAdapter
import provider.DriveRootFolderProvider
import googleauth.GoogleAuthConfig
import util.intent.IntentUtils
import scopes.scopeList

/**
 * 谷歌登录功能代理类
 */
class GoogleDriveLoginDelegate : ICloudDriveLoginClient {
    override fun startLogin(baseActivity: BaseActivity, action: VoidAction) {
        // A non-null cached account skips the login screen entirely, so action can run without any
        // user interaction.
        val account = GoogleSignIn.getLastSignedInAccount(baseActivity)
        if (account != null) {
            initDriveService(account, baseActivity, action)
        } else {
            launchLoginActivity(baseActivity, action)
        }
    }

    /**
     * This does not depend on sign-in state, so it can be called whether or not startLogin has
     * run.
     */
    override fun navigateApp(baseActivity: BaseActivity) {
        // 尝试Intent方式打开，失败的话使用url方式打开
        if (!IntentUtils.openOtherApp(baseActivity, "com.google.android.apps.docs",
                        "com.google.android.apps.docs.app.NewMainProxyActivity")) {
            IntentUtils.openUrl(baseActivity, "https://drive.google.com")
        }
    }

    override fun logout(baseActivity: BaseActivity) {
        // 退出登录
        val signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestScopes(Scope("https://www.googleapis.com/auth/drive.file"))
                .requestIdToken(GoogleAuthConfig.getServerClientId())
                .build()
        val client = GoogleSignIn.getClient(baseActivity, signInOptions)
        // The complete listener runs whatever the outcome, so a failed sign-out logs both the
        // completion message and the failure.
        client.signOut().addOnCompleteListener { onLogoutSuccess(it) }.addOnFailureListener {
            onLogoutFailure(it)
        }
    }

    private fun initDriveService(signInAccount: GoogleSignInAccount, activity: Activity, action: VoidAction) {
        Logger.info(TAG, "Signed in as " + signInAccount.email)
        // Use the authenticated account to sign in to the Drive service.
        val credential = GoogleAccountCredential.usingOAuth2(
                activity, scopeList("https://www.googleapis.com/auth/drive.file"))
        // This binds the credential to the signed-in account so Drive requests are authorized as
        // that account.
        credential.selectedAccount = signInAccount.account
        val googleDriveService = Drive.Builder(NetHttpTransport(),
                GsonFactory(), credential)
                .setApplicationName(DriveRootFolderProvider.appName())
                .setRootUrl(GoogleAuthConfig.getDriveRootUrl())
                .build()
        // Later uploads reach Drive through this singleton field, so action is invoked only after
        // it is assigned.
        GoogleDriveUploadClient.instance.driveService = googleDriveService
        action.invoke()
    }

    private fun launchLoginActivity(activity: Activity, action: VoidAction) {
        // The callback is created with this delegate so that it can call the private
        // initDriveService once the login route returns.
        Router.with(activity)
                .host("modgoogledrive")
                .path("activity.brand_login_google_drive")
                .requestCodeRandom()
                .forwardForResultCodeMatch(LoginCallback(activity, this, action), Activity.RESULT_OK)
    }
    
    companion object {
        private const val TAG = "GoogleDriveLoginDelegate"
    }
    
    /** 登录跳转回调 */
    private class LoginCallback(private val activity: Activity, private val delegate: GoogleDriveLoginDelegate, private val action: VoidAction) : CallbackAdapter() {
        /**
         * On error only a warning is logged, and the caller's action is never invoked.
         */
        override fun onError(errorResult: RouterErrorResult) {
            Logger.warn(TAG, "login fail " + errorResult)
        }

        override fun onSuccess(routerResult: RouterResult) {
            // The account is read again from the sign-in state rather than from routerResult. If
            // it is null, only a warning is logged and action is not run.
            val account = GoogleSignIn.getLastSignedInAccount(activity)
            if (account != null) {
                delegate.initDriveService(account, activity, action)
            } else {
                Logger.warn(TAG, "login fail account == null")
            }
        }
    }

    private fun onLogoutSuccess(signOutResult: Task<Void>) {
        Logger.info(TAG, "logout complete.")
    }

    private fun onLogoutFailure(logoutException: Exception) {
        Logger.error(TAG, "logout failure.", logoutException)
    }
    
}
