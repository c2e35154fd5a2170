package com.dalterex.app.core.modules.account.model;

import callback.VoidCallback;

/**
 * Signs in with the phone number of this device through the operator's one-key auth; loginAuth
 * calls back when the user should be offered the other ways to sign in.
 */
public interface IQuickLoginClient {
    void loginAuth(VoidCallback callback);

    void destroy();
}
