// Stand-in for the Baidu OAuth SDK (com.baidu.oauth.sdk, a vendor zip not served by any registry here): the callback of the web login path of OauthWebView.
package weblogin;

import com.baidu.oauth.sdk.result.OauthResult;

public interface WebLoginOauthCallback {

    void onSuccess(OauthResult result);

    void onFailure(OauthResult result);
}
