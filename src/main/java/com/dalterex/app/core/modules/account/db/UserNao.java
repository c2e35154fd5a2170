package com.dalterex.app.core.modules.account.db;

import android.os.Handler;
import android.os.Looper;

import com.dalterex.app.core.fw.msg.UserEBusMsg;
import com.dalterex.app.core.modules.account.model.AccountUser;
import com.dalterex.app.core.modules.account.model.OAuthInfo;
import com.dalterex.app.core.modules.account.service.AccountService;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import accountserver.AccountServer;

/**
 * The user's calls to the account server. A successful sign-in stores the user and posts the
 * login message (327681) on the event bus.
 */
public class UserNao {
    public static final int MSG_USER_LOGIN = 327681;

    private final AccountService service;

    public UserNao(AccountService service) {
        this.service = service;
    }

    /**
     * Signs in (registering when new) with a third party's grant: source and token of the sign-in,
     * and an optional third-party grant to bind. Returns 0 on success, else the server's code.
     */
    public int registerThird(String source, String accessToken, OAuthInfo oAuthInfo) {
        JSONObject rsp = AccountServer.getInstance().registerThird(source, accessToken,
                oAuthInfo == null ? null : oAuthInfo.source,
                oAuthInfo == null ? null : oAuthInfo.accessCode);
        int code = rsp.optInt("code", -1);
        if (code == 0) {
            AccountUser user = AccountUser.fromJson(rsp.optJSONObject("user"));
            service.saveUser(user);
            new Handler(Looper.getMainLooper()).post(() ->
                    EventBus.getDefault().post(new UserEBusMsg<>(MSG_USER_LOGIN, user)));
        }
        return code;
    }
}
