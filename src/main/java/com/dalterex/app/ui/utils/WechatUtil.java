/*
 * Wraps the WeChat open SDK for login authorization and payment. All methods share the static
 * wxApi, which initApi creates on first use along with appId read from a string resource (the app
 * secret stays on the server, which trades the one-time code for a token); getAppId,
 * isWxInstalled, requestAuthCode and sendPayRequest each call initApi first.
 * A login starts with requestAuthCode, which stores the caller's callback. The response later
 * passed to handleAuthResponse goes to that stored callback, so only one pending request is
 * tracked at a time.
 */
package com.dalterex.app.ui.utils;

import toast.ToastUtils;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dalterex.app.R;
import com.dalterex.app.core.modules.account.model.OAuthInfo;
import com.dalterex.app.core.modules.base.DalterexSDK;
import com.dalterex.base.ui.MyApplication;
import com.dalterex.libs.comnutils.utils.Logger;

import org.json.JSONObject;

/**
 * 微信相关功能
 */
@SuppressWarnings("ALL")
public abstract class WechatUtil {

    public static        IWXAPI         wxApi;
    /**
     * This initial value is replaced by a string resource the first time initApi runs, so read it
     * through getAppId or after initApi.
     */
    public static        String         appId           = "121212";
    /**
     * Holds the callback of the most recent requestAuthCode; a new request replaces it.
     */
    public static        WechatCallback callback;
    /**
     * State tags prefixed with the app mode name; a login request sends REQUEST_CODE_LOGON as its
     * state.
     */
    public static final  String         REQUEST_CODE_LOGON    = DalterexSDK.appMode.name() + "_weichat_logon";
    public static final  String         REQUEST_CODE_BIND     = DalterexSDK.appMode.name() + "_weichat_bind";

    public static String getAppId() {
        initApi();
        return appId;
    }

    public static void requestAuthCode(WechatCallback inAuth) {
        if (inAuth == null) {
            return;
        }
        // Stored first so that both failure paths below and handleAuthResponse report to this
        // caller.
        callback = inAuth;
        initApi();
        if (isWxInstalled()) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = REQUEST_CODE_LOGON;
            // When sendReq returns false no response will arrive, so the caller receives null at
            // once.
            if (!wxApi.sendReq(req)) {
                Logger.info("WechatUtil", "getCode api.sendReq(req) = false");
                callback.onResult(null);
            }
        } else {
            Logger.info("WechatUtil", "getCode isWxInstalled = false");
            ToastUtils.showToast(R.string.wechat_uninstall);
            callback.onResult(null);
        }
    }



    public static void initApi() {
        // The null check creates and registers the API object only once, and later calls reuse it.
        if (wxApi == null) {
            appId = DalterexSDK.getContext().getString(R.string.weichat_appid);
            wxApi = WXAPIFactory.createWXAPI(MyApplication.getAppContext(), appId, true);
            wxApi.registerApp(appId);
        }
    }

    public static boolean isWxInstalled() {
        initApi();
        return wxApi.isWXAppInstalled();
    }

    public interface WechatCallback {
        void onResult(OAuthInfo value);
    }

    public static void handleAuthResponse(SendAuth.Resp resp) {
        // A response with no request of this process waiting for it (after a restart) has no
        // one to go to.
        if (callback == null) {
            return;
        }
        if (resp != null) {
            // Combines the resource app id with the one-time code from the response; a null
            // response yields a null result.
            OAuthInfo value = new OAuthInfo();
            value.appid = appId;
            value.source = "wechat";
            value.accessCode = resp.code;

            callback.onResult(value);
        } else {
            callback.onResult(null);
        }
    }

    /**
     * 微信支付
     */
    public static void sendPayRequest(JSONObject object) {

        initApi();

        // optString does not throw for missing keys, so the request is always built and sent; the
        // result of sendReq is not checked.
        PayReq request = new PayReq();
        request.appId = object.optString("appId");
        request.partnerId = object.optString("partnerId");
        request.prepayId = object.optString("prepayId");
        request.packageValue = object.optString("packageValue");
        request.nonceStr = object.optString("nonceStr");
        request.timeStamp = object.optString("timeStamp");
        request.sign = object.optString("sign");
        wxApi.sendReq(request);
    }
}
