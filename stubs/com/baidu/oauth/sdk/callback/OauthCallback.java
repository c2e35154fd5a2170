// Stand-in for the Baidu OAuth SDK (com.baidu.oauth.sdk, a vendor zip not served by any registry here): the callback of an authorization.
package com.baidu.oauth.sdk.callback;

public interface OauthCallback<T> {

    void onStart();

    void onSuccess(T result);

    void onFailure(T result);

    void onFinish();
}
