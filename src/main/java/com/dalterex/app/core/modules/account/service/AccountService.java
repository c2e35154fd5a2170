package com.dalterex.app.core.modules.account.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalterex.app.core.modules.account.db.UserNao;
import com.dalterex.app.core.modules.account.model.AccountUser;
import com.dalterex.app.core.modules.base.DalterexSDK;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's account module: the signed-in user, kept in a local store (shared preferences), and
 * the user data access (userNao) that signs in through the account server.
 */
public class AccountService {
    private static final String KEY_USER = "user";

    private final SharedPreferences store =
            DalterexSDK.getContext().getSharedPreferences("account_store", Context.MODE_PRIVATE);
    private final UserNao userNao = new UserNao(this);

    public UserNao getUserNao() {
        return userNao;
    }

    /** The signed-in user, or an empty user when nobody is signed in. */
    public AccountUser getUser() {
        String json = store.getString(KEY_USER, null);
        try {
            return AccountUser.fromJson(json == null ? null : new JSONObject(json));
        } catch (JSONException e) {
            return new AccountUser();
        }
    }

    public boolean isLogon() {
        AccountUser user = getUser();
        return !user.username.isEmpty() && !user.token.isEmpty();
    }

    /** The user owns a 4G device (it has device messages). */
    public boolean is4GDevUser() {
        return isLogon() && getUser().has4GDevice;
    }

    public void saveUser(AccountUser user) {
        store.edit().putString(KEY_USER, user.toJson().toString()).apply();
    }

    public void logout() {
        store.edit().remove(KEY_USER).apply();
    }
}
