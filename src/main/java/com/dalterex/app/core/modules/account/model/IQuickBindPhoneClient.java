package com.dalterex.app.core.modules.account.model;

import callback.VoidCallback;

/**
 * Binds the phone number of this device to a third-party account with the operator's one-key
 * auth; loginAuth calls back when one-key auth cannot be used here.
 */
public interface IQuickBindPhoneClient {
    void initOAuthInfo(OAuthInfo oAuthInfo);

    void loginAuth(VoidCallback callback);

    void destroy();
}
