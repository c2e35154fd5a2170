/*
 * Runs the Baidu OAuth sign-in as a proxy screen. onCreate initializes the OAuth SDK and starts
 * authorization, and the SDK's activity result is passed back to the handler. On success, the
 * returned authorization code is exchanged for tokens over HTTPS. A complete token, with both
 * access and refresh values non-empty, is time-stamped, stored as JSON in PreferenceStore and
 * reported with RESULT_OK. Any failure simply finishes the activity without setting a result. The
 * token exchange blocks, so it runs on the IO dispatcher inside a coroutine.
 */
package com.dalterex.modbaidupan.baidu.oauth

import login.AccessToken

import json.GsonHelper
import config.OauthConfig
import log.AppLog
import util.StatusBarUtil
import coroutine.CoroutineLauncher

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils

import com.baidu.oauth.sdk.auth.AuthInfo
import com.baidu.oauth.sdk.auth.BdOauthSdk
import com.baidu.oauth.sdk.auth.BdSsoHandler
import com.baidu.oauth.sdk.callback.BdOauthCallback
import com.baidu.oauth.sdk.dto.BdOauthDTO
import com.baidu.oauth.sdk.result.BdOauthResult
import com.dalterex.app.core.fw.db.PreferenceStore
import com.dalterex.app.core.modules.base.model.AppInfo
import com.dalterex.base.ui.activity.BaseActivity
import com.dalterex.libs.comnutils.utils.Logger
import com.dalterex.modbaidupan.R
import com.xiaojinzi.component.anno.RouterAnno

import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request

@RouterAnno(host = "modbaidupan", path = "activity.brand_login_baidupan")
class BaiduPanLoginProxyActivity : BaseActivity() {

    /**
     * The OkHttpClient is built on the first use of httpClient and reused for later calls within
     * this activity instance.
     */
    private val httpClient by lazy { OkHttpClient() }
    /**
     * Assigned in startAuthorize and used by onActivityResult, so it relies on authorization
     * having been started in onCreate.
     */
    private lateinit var bdSsoHandler: BdSsoHandler

    /**
     * Exchanges an authorization code for an AccessToken with a blocking HTTP call. runCatching
     * swallows network and parse exceptions, so any failure, like a missing response body, yields
     * null.
     */
    private fun fetchAccessToken(code: String): AccessToken? {
        var result: AccessToken? = null
        runCatching {
            val api = Uri.Builder().scheme(OauthConfig.scheme("https")).encodedAuthority(OauthConfig.authority("openapi.baidu.com"))
                .appendPath("oauth").appendPath("2.0").appendPath("token")
                .appendQueryParameter("grant_type", "authorization_code")
                .appendQueryParameter("code", code)
                .appendQueryParameter("client_id", OauthConfig.clientId())
                .appendQueryParameter("client_secret", OauthConfig.clientSecret())
                .appendQueryParameter("redirect_uri", OauthConfig.redirectUri()).toString()
            val customHeaders = hashMapOf<String, String>().apply {
                put(
                    "User-Agent",
                    "User-Agent -> APaaS;1.0.0;MI+9;android-android;11;"
                )
            }
            val httpResponse =
                httpClient.newCall(Request.Builder().url(api).headers(buildHeaders(customHeaders)).build())
                    .execute()
            val httpData = httpResponse.body?.string()
            Logger.debug(TAG, "response length = ${httpData?.length}")
            result =
                httpData?.let { GsonHelper.gson().fromJson(it, AccessToken::class.java) }
        }
        return result
    }

    /**
     * Copies only entries whose key and value are both non-empty; an empty map yields empty
     * Headers.
     */
    private fun buildHeaders(headers: Map<String, String>): Headers {
        return Headers.Builder().apply {
            if (headers.isNotEmpty()) {
                for (entry in headers) {
                    if (!TextUtils.isEmpty(entry.key) && !TextUtils.isEmpty(entry.value)) {
                        add(entry.key, entry.value)
                    }
                }
            }
        }.build()
    }

    private fun initSdk(activity: Activity) {
        val redirectUri = OauthConfig.redirectUri()
        val authInfo = AuthInfo(activity, OauthConfig.clientId(), redirectUri, "basic,netdisk")
        authInfo.isDebug(AppInfo.isNotReleaseVersion())
        BdOauthSdk.init(authInfo)
    }

    private fun startAuthorize(activity: Activity) {
        val bdOauthDTO = BdOauthDTO()
        bdOauthDTO.oauthType = '\u0000'
        // Each authorization attempt sends a fresh random UUID as the state value.
        bdOauthDTO.state = "${UUID.randomUUID()}"
        bdSsoHandler = BdSsoHandler(activity)
        bdSsoHandler.authorize(bdOauthDTO, object : BdOauthCallback() {
            override fun onFailure(result: BdOauthResult) {
                // Every failure code except -205 is logged, and the activity finishes in either
                // case.
                if (result.resultCode != -205) {
                    AppLog.error("result code = ${result.resultCode} msg = ${result.resultMsg}")
                }
                finish()
            }

            override fun onSuccess(result: BdOauthResult) {
                CoroutineLauncher.launch {
                    // Switches to IO because fetchAccessToken performs a blocking network call.
                    val accessToken = withContext(Dispatchers.IO) {
                        fetchAccessToken(result.code)
                    }
                    // A token missing either value counts as failure: the activity finishes
                    // without calling setResult, so the caller receives the default canceled
                    // result.
                    if (accessToken == null ||
                        accessToken.accessToken().isEmpty() ||
                        accessToken.refreshToken().isEmpty()
                    ) {
                        finish()
                        return@launch
                    }
                    // The save time is stamped before serializing so the stored JSON carries it.
                    accessToken.setSaveTime(System.currentTimeMillis())
                    PreferenceStore.put(
                        "baidu_pan_access_token_tagstring",
                        GsonHelper.toJson(accessToken)
                    )
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val resultJson = data?.getStringExtra("extra_oauth_result_json") ?: ""
        // Only the length of the result JSON is logged, never its content.
        Logger.debug(TAG, "on Activity Result data length is ${resultJson.length}")
        bdSsoHandler.authorizeCallBack(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setVisibleStatusBarMode(0, !StatusBarUtil.isBlack(getString(R.string.status_bar_black)))
        initSdk(this)
        // The SDK is initialized with the client id, the redirect URI and the basic and netdisk
        // scopes before authorization starts.
        startAuthorize(this)
    }
}
