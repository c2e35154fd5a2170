/*
 * Hosts the web-based Baidu authorization and turns its outcome into an activity result. onCreate
 * sets the layout, then initViews reads the redirect URL, the QR-code URL, the scope, a state
 * string and a guid type from the launching Intent, installs two callbacks on the web view and
 * starts loading. Every exit path ends with setResult and finish. Each result carries either a
 * JSON string under EXTRA_OAUTH_RESULT_JSON or an intent built by OauthUtils. RESULT_OK marks
 * success, and RESULT_CANCELED carries an error or cancel code.
 */
package com.baidu.oauth.sdk.view;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.oauth.sdk.R;
import com.baidu.oauth.sdk.auth.OauthWebView;
import com.baidu.oauth.sdk.result.OauthResult;

import model.WebOauthResult;

import util.LogUtils;
import util.OauthUtils;

import weblogin.WebLoginOauthCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends BaseActivity {
    public static final String TAG = WebViewActivity.class.getSimpleName();
    public static final String EXTRA_OAUTH_RESULT_JSON = "extra_oauth_result_json";
    /**
     * ERROR is used when layout inflation or JSON handling fails; CANCEL is used when the user
     * exits or the page reports errNo -301.
     */
    public static final int RESULT_ERROR_CODE = -201;
    public static final int RESULT_CANCEL_CODE = -205;

    @Override
    public void initViews() {
        super.initViews();
        // Set before loading, so this title shows until the web view reports a page title.
        setTitleText("百度");
        // Any of these extras may be absent and is then null; they are captured as finals for use
        // inside the callbacks.
        final String redirectUrl = getIntent().getStringExtra("extra_redirect_url");
        final String qrCodeUrl = getIntent().getStringExtra("extra_qr_code_url");
        final String scope = getIntent().getStringExtra("extra_scope");
        webView.setWebLoginOauthCallback(new WebLoginOauthCallback() {
            // Failure on the web login path: the result code and message from the WebOauthResult
            // are packed into a cancel result.
            public void fail(WebOauthResult authResult) {
                Intent intent = OauthUtils.createResultIntent(authResult.getResultCode(), authResult.getResultMsg());
                WebViewActivity.this.setResult(RESULT_CANCELED, intent);
                WebViewActivity.this.finish();
            }

            public void succeed(WebOauthResult authResult) {
                Intent responseIntent = new Intent();
                // resultJson must be non-null here, or this line throws before any result is set.
                responseIntent.putExtra(EXTRA_OAUTH_RESULT_JSON, authResult.resultJson.toString());
                WebViewActivity.this.setResult(RESULT_OK, responseIntent);
                WebViewActivity.this.finish();
            }

            @Override
            public void onFailure(OauthResult result) {
                // Both casts assume the web view always delivers WebOauthResult instances; any
                // other OauthResult subtype throws ClassCastException.
                fail((WebOauthResult) result);
            }

            @Override
            public void onSuccess(OauthResult result) {
                succeed((WebOauthResult) result);
            }
        });

        OauthWebView.BdOauthWebCallback bdOauthWebCallback = new OauthWebView.BdOauthWebCallback() {
            @Override
            public void onResult(String beforeFlushUrl) {
                LogUtils.d(WebViewActivity.TAG, "the url of BdOauthWebCallback is " + beforeFlushUrl);
                Intent intent = new Intent();
                try {
                    JSONObject oauthResult = new JSONObject(beforeFlushUrl);
                    // optInt returns 0 when errNo is absent, so a payload without it takes the
                    // success branch.
                    int errNo = oauthResult.optInt("errNo");
                    // -301 is reported as a user cancel with RESULT_CANCEL_CODE.
                    if (errNo == -301) {
                        WebViewActivity.this.setResult(RESULT_CANCELED, buildResultIntent(WebViewActivity.RESULT_CANCEL_CODE));
                        WebViewActivity.this.finish();
                        return;
                    } else if (errNo == 80103 || errNo == 80104) {
                        LogUtils.d(WebViewActivity.TAG, "oauth_sso_hash is old, just need generate a new value");
                        Map<String, String> headers = new HashMap<>();
                        headers.put("client", "android");
                        headers.put("clientfrom", "native");
                        headers.put("suppcheck", "1");
                        headers.put("oauth_redirect_uri", redirectUrl);
                        headers.put("getauthorizationcode", "1");
                        WebViewActivity.this.webView.loadOauthUrl(qrCodeUrl, headers);
                        return;
                    } else {
                        // Maps the response's snake_case keys to the camelCase keys of the result,
                        // while scope comes from the launch intent. Missing keys become empty
                        // strings through optString. For example,
                        // {"access_token":"a","expires_in":"3600"} gives accessToken "a" and
                        // expiresIn "3600", with code and state empty.
                        JSONObject resultJSON = new JSONObject();
                        resultJSON.put("accessToken", oauthResult.optString("access_token"));
                        resultJSON.put("openid", oauthResult.optString("openid"));
                        resultJSON.put("expiresIn", oauthResult.optString("expires_in"));
                        resultJSON.put("scope", scope);
                        resultJSON.put("code", oauthResult.optString("authorization_code"));
                        resultJSON.put("state", oauthResult.optString("state"));
                        intent.putExtra(EXTRA_OAUTH_RESULT_JSON, resultJSON.toString());
                        WebViewActivity.this.setResult(RESULT_OK, intent);
                    }
                } catch (JSONException e) {
                    LogUtils.e(e);
                    // A JSONException from parsing or from put is reported as RESULT_ERROR_CODE,
                    // and finish still runs below.
                    WebViewActivity.this.setResult(RESULT_CANCELED, buildResultIntent(WebViewActivity.RESULT_ERROR_CODE));
                }
                // Reached from the success and error paths only; the cancel and stale-hash
                // branches return earlier.
                WebViewActivity.this.finish();
            }
        };

        OauthWebView.BdOauthLoginParams bdOauthLoginParams = new OauthWebView.BdOauthLoginParams();
        bdOauthLoginParams.redirectUrl = redirectUrl;
        bdOauthLoginParams.callback = bdOauthWebCallback;
        // Installed before either load below, so results from the very first page reach
        // bdOauthWebCallback.
        webView.setBdOauthLoginParams(bdOauthLoginParams);
        // The value of the extra named extra_oauth_state is what startOauth loads at the end.
        String url = getIntent().getStringExtra("extra_oauth_state");
        int guidType = getIntent().getIntExtra("extra_guid_type", 0);
        // guidType 1 skips startOauth and opens the QR-code URL directly, using the same headers
        // as the stale-hash branch. The default 0 and any other value take the startOauth path.
        if (guidType == 1) {
            Map<String, String> extraHttpHeaders = new HashMap<>();
            extraHttpHeaders.put("client", "android");
            extraHttpHeaders.put("clientfrom", "native");
            extraHttpHeaders.put("suppcheck", "1");
            extraHttpHeaders.put("oauth_redirect_uri", redirectUrl);
            extraHttpHeaders.put("getauthorizationcode", "1");
            webView.loadOauthUrl(qrCodeUrl, extraHttpHeaders);
            return;
        }
        webView.startOauth(url);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.layout_bd_oauth_sdk_webview_with_title);
        } catch (Throwable t) {
            // If the layout cannot be inflated, the caller still gets a cancel result with
            // RESULT_ERROR_CODE, and initViews never runs.
            setResult(RESULT_CANCELED, OauthUtils.createResultIntent(RESULT_ERROR_CODE));
            finish();
            return;
        }

        // Resolves to this class's private no-op; BaseActivity's own setupProgressBar runs inside
        // super.initViews.
        setupProgressBar();
        initViews();
    }

    private void setupProgressBar() {
    }

    @Override
    public void exitActivity() {
        // Every path that reaches exitActivity, whether a back press or the web view's finish
        // callback, reports a cancel with RESULT_CANCEL_CODE.
        setResult(RESULT_CANCELED, OauthUtils.createResultIntent(RESULT_CANCEL_CODE));
        finish();
    }

    /**
     * Wraps one numeric code as a JSON object under the result extra, for example
     * buildResultIntent(-205) yields {"code":-205}. The success JSON uses the same "code" key for
     * the authorization string, so readers must rely on the result code to tell the two apart.
     */
    private Intent buildResultIntent(int code) {
        Intent intent = new Intent();
        JSONObject resultJSON = new JSONObject();
        try {
            resultJSON.put("code", code);
        } catch (JSONException e) {
            LogUtils.e(e);
        }
        intent.putExtra(EXTRA_OAUTH_RESULT_JSON, resultJSON.toString());
        return intent;
    }
}
