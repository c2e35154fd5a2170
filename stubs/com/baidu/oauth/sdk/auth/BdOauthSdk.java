// Stand-in for the Baidu OAuth SDK (com.baidu.oauth.sdk, a vendor zip not served by any registry here): keeps the AuthInfo given at init.
package com.baidu.oauth.sdk.auth;

public final class BdOauthSdk {

    private static AuthInfo authInfo;

    private BdOauthSdk() {
    }

    public static void init(AuthInfo info) {
        authInfo = info;
    }

    public static AuthInfo getAuthInfo() {
        if (authInfo == null) {
            throw new IllegalStateException("BdOauthSdk.init was not called");
        }
        return authInfo;
    }
}
