// Stand-in for the Baidu OAuth SDK (com.baidu.oauth.sdk, a vendor zip not served by any registry here): starts the web authorization (the Baidu app's SSO is not here, so every type
// goes the web way) in WebViewActivity for a result, and turns that result into the callback's success or failure.
package com.baidu.oauth.sdk.auth;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.baidu.oauth.sdk.callback.BdOauthCallback;
import com.baidu.oauth.sdk.dto.BdOauthDTO;
import com.baidu.oauth.sdk.result.BdOauthResult;
import com.baidu.oauth.sdk.view.WebViewActivity;

import org.json.JSONException;
import org.json.JSONObject;

import util.LogUtils;

public class BdSsoHandler {

    public static final int REQUEST_CODE_WEB_OAUTH = 0x0BD0;
    static final String AUTHORIZE_URL = "https://openapi.baidu.com/oauth/2.0/authorize";

    private final Activity activity;
    private BdOauthCallback callback;

    public BdSsoHandler(Activity activity) {
        this.activity = activity;
    }

    public void authorize(BdOauthDTO dto, BdOauthCallback callback) {
        this.callback = callback;
        AuthInfo info = BdOauthSdk.getAuthInfo();
        Uri.Builder url = Uri.parse(AUTHORIZE_URL).buildUpon()
                .appendQueryParameter("response_type", "code")
                .appendQueryParameter("client_id", info.clientId)
                .appendQueryParameter("redirect_uri", info.redirectUri)
                .appendQueryParameter("scope", info.scope)
                .appendQueryParameter("display", "mobile");
        if (dto.state != null) {
            url.appendQueryParameter("state", dto.state);
        }
        String oauthUrl = url.build().toString();
        Intent intent = new Intent(activity, WebViewActivity.class)
                .putExtra("extra_redirect_url", info.redirectUri)
                .putExtra("extra_scope", info.scope)
                .putExtra("extra_oauth_state", oauthUrl)
                .putExtra("extra_qr_code_url", oauthUrl + "&qrcode=1")
                .putExtra("extra_guid_type", 0);
        callback.onStart();
        activity.startActivityForResult(intent, REQUEST_CODE_WEB_OAUTH);
    }

    /** Reads WebViewActivity's result: RESULT_OK with a code is a success, anything else a failure with its code. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_WEB_OAUTH || callback == null) {
            return;
        }
        BdOauthCallback cb = callback;
        callback = null;
        BdOauthResult result = new BdOauthResult();
        String json = data == null ? null : data.getStringExtra(WebViewActivity.EXTRA_OAUTH_RESULT_JSON);
        JSONObject obj;
        try {
            obj = json == null ? new JSONObject() : new JSONObject(json);
        } catch (JSONException e) {
            LogUtils.e(e);
            obj = new JSONObject();
        }
        if (resultCode == Activity.RESULT_OK && !obj.optString("code").isEmpty()) {
            result.resultCode = 0;
            result.code = obj.optString("code");
            result.state = obj.optString("state");
            cb.onSuccess(result);
        } else {
            result.resultCode = resultCode == Activity.RESULT_OK
                    ? WebViewActivity.RESULT_ERROR_CODE : obj.optInt("code", WebViewActivity.RESULT_CANCEL_CODE);
            result.resultMsg = obj.optString("msg");
            cb.onFailure(result);
        }
        cb.onFinish();
    }
}
