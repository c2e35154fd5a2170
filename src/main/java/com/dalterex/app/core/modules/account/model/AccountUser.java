/*
 * Maps the account server's user object to fields and back. fromJson reads the same keys that
 * toJson writes, so a stored user can be rebuilt from its saved JSON.
 */
package com.dalterex.app.core.modules.account.model;

import org.json.JSONObject;

/**
 * The signed-in user as the account server describes it; kept as JSON in the account store.
 */
public class AccountUser {
    public String username = "";
    public String showname = "";
    public String avatar;
    public String sign = "";
    public String token = "";
    public boolean isVIPMemberShip;
    public boolean has4GDevice;

    public static AccountUser fromJson(JSONObject json) {
        AccountUser user = new AccountUser();
        // With a null object every field keeps its default: empty strings, no avatar and both
        // flags false.
        if (json != null) {
            user.username = json.optString("username");
            user.showname = json.optString("showname");
            // isNull is true for a missing key or an explicit null, so avatar stays null instead
            // of taking the text optString would give.
            user.avatar = json.isNull("avatar") ? null : json.optString("avatar");
            user.sign = json.optString("sign");
            user.token = json.optString("token");
            // The server's key is "vip", not the field's name.
            user.isVIPMemberShip = json.optBoolean("vip");
            user.has4GDevice = json.optBoolean("has4GDevice");
        }
        return user;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("username", username).put("showname", showname).put("avatar", avatar)
                    .put("sign", sign).put("token", token).put("vip", isVIPMemberShip)
                    .put("has4GDevice", has4GDevice);
        } catch (org.json.JSONException e) {
            // JSONException is checked, so it is rethrown unchecked to keep toJson free of a
            // throws clause.
            throw new IllegalStateException(e);
        }
        return json;
    }
}
