/*
 * Runs Google sign-in from a short-lived proxy activity that is reached through the router path
 * below. onCreate registers an activity-result launcher, builds sign-in options for email, the
 * drive.file scope and an ID token, and then launches the sign-in intent. The returned intent goes
 * to onSignInResult, which sets RESULT_OK and finishes on success, or passes to onSignInFailure,
 * which logs and finishes. A loading indicator appears once the activity is resumed and is
 * dismissed in onDestroy.
 */
package com.dalterex.modgoogledrive.google.oauth

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.dalterex.base.ui.activity.BaseActivity
import com.dalterex.googledrive.R
import com.dalterex.libs.comnutils.utils.Logger
import com.xiaojinzi.component.anno.RouterAnno
import format.FormatUtils
import googleauth.GoogleAuthConfig
import kotlinx.coroutines.launch
import logging.LogHelper

@RouterAnno(
    host = "modgoogledrive",
    path = "activity.brand_login_google_drive"
)
class GoogleDriveLoginProxyActivity : BaseActivity() {

    /**
     * Reads the account asynchronously from the result intent. A caller learns of failure only
     * because RESULT_OK is never set, so the activity finishes with the default canceled result.
     */
    private fun onSignInResult(activity: GoogleDriveLoginProxyActivity, result: ActivityResult) {
        GoogleSignIn.getSignedInAccountFromIntent(result.data)
            .addOnSuccessListener {
                //登陆成功
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            .addOnFailureListener { exception ->
                onSignInFailure(activity, result, exception)
            }
    }

    private fun onSignInFailure(
        activity: GoogleDriveLoginProxyActivity,
        result: ActivityResult,
        exception: Exception
    ) {
        Logger.error(TAG, "Unable to sign in.", exception)
        // Records the raw result code next to the message, so a user cancel and a real error can
        // be told apart in the written log.
        LogHelper.write("result code = " + result.resultCode + " msg = " + exception.message)
        activity.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initStatusBar(
            statusBarColor = 0,
            autoDarkModeEnable = !FormatUtils.isTrue(getString(R.string.status_bar_black))
        )
        // withResumed holds showLoading back until the lifecycle reaches RESUMED, so the indicator
        // is never shown to an activity that is not yet in the foreground.
        lifecycleScope.launch {
            lifecycle.withResumed {
                showLoading(60)
            }
        }

        // Registered during onCreate because the Activity Result API throws if registration
        // happens once the activity has started.
        val launcher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            onSignInResult(this, result)
        }

        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        // 配置登录以请求用户的ID、邮箱地址和基本资料。ID和基本资料包含在DEFAULT_SIGN_IN中。
        val signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestScopes(Scope("https://www.googleapis.com/auth/drive.file"))
            .requestIdToken(GoogleAuthConfig.getServerClientId())
            .build()

        // Build a GoogleSignInClient with the options specified by signInOptions.
        // 使用signInOptions指定的选项构建一个GoogleSignInClient。
        runCatching {
            // Creating the client or launching the intent can throw. If it does, the error is
            // logged and the activity finishes at once rather than leaving only the loading
            // indicator on screen.
            val signInClient = GoogleSignIn.getClient(getActivity(), signInOptions)
            launcher.launch(signInClient.signInIntent)
        }.onFailure {
            Logger.error(TAG, "open to google sign in.", it)
            finish()
        }
    }

    override fun onDestroy() {
        dismissLoading()
        super.onDestroy()
    }
}
