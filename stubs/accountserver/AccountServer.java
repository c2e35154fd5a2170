/*
 * Stand-in for the app's account server (a sign-in service that cannot be had here), in-process.
 * It keeps its accounts in memory: registerThird signs in or registers with a third party's grant
 * (the operator's one-key token, checked with the China Mobile SDK stand-in's verifyToken, or a
 * WeChat code) and may bind a second grant; registerMembership enrols a user in the membership
 * system. It grants no VIP permission: every account it makes is unpaid.
 */
package accountserver;

import com.cmic.gen.sdk.auth.GenAuthnHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class AccountServer {
    public static final int CODE_OK = 0;
    public static final int CODE_UNKNOWN_SOURCE = 1001;
    public static final int CODE_BAD_TOKEN = 1002;

    private static final AccountServer INSTANCE = new AccountServer();

    private final Map<String, JSONObject> accounts = new HashMap<>();
    private final Set<String> members = new HashSet<>();

    public static AccountServer getInstance() {
        return INSTANCE;
    }

    public synchronized JSONObject registerThird(String source, String token, String bindSource, String bindCode) {
        String username;
        String showname;
        if ("onekey10086".equals(source)) {
            String phone = token != null && token.startsWith("android@")
                    ? GenAuthnHelper.verifyToken(token.substring("android@".length())) : null;
            if (phone == null) {
                return result(CODE_BAD_TOKEN);
            }
            username = phone;
            showname = phone.length() > 7 ? phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4) : phone;
        } else if ("wechat".equals(source)) {
            if (token == null || token.isEmpty()) {
                return result(CODE_BAD_TOKEN);
            }
            username = "wx_" + Integer.toHexString(token.hashCode());
            showname = "WeChat user";
        } else {
            return result(CODE_UNKNOWN_SOURCE);
        }
        try {
            JSONObject user = accounts.get(username);
            if (user == null) {
                user = new JSONObject().put("username", username).put("showname", showname)
                        .put("sign", "").put("vip", false).put("has4GDevice", false);
                accounts.put(username, user);
            }
            if (bindSource != null && bindCode != null && !bindCode.isEmpty()) {
                user.put("bound_" + bindSource, bindCode);
            }
            user.put("token", UUID.randomUUID().toString());
            return result(CODE_OK).put("user", new JSONObject(user.toString()));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized JSONObject registerMembership(String username) {
        if (!accounts.containsKey(username)) {
            return result(CODE_UNKNOWN_SOURCE);
        }
        members.add(username);
        return result(CODE_OK);
    }

    public synchronized boolean isMember(String username) {
        return members.contains(username);
    }

    private static JSONObject result(int code) {
        try {
            return new JSONObject().put("code", code);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
