// Stand-in for the Baidu OAuth SDK (com.baidu.oauth.sdk, a vendor zip not served by any registry here): the result of the web login, with its JSON.
package model;

import com.baidu.oauth.sdk.result.OauthResult;

import org.json.JSONObject;

public class WebOauthResult extends OauthResult {

    public JSONObject resultJson;
}
