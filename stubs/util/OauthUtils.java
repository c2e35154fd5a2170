// Stand-in for the Baidu OAuth SDK (com.baidu.oauth.sdk, a vendor zip not served by any registry here): the SDK's helpers: dp to px, and the result intent of a failed authorization.
package util;

import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

public final class OauthUtils {

    /** The key under which WebViewActivity hands back its result JSON. */
    public static final String EXTRA_OAUTH_RESULT_JSON = "extra_oauth_result_json";

    private OauthUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static Intent createResultIntent(int code) {
        return createResultIntent(code, null);
    }

    /** An intent whose result JSON is {"code": code, "msg": msg}. */
    public static Intent createResultIntent(int code, String msg) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            if (msg != null) {
                json.put("msg", msg);
            }
        } catch (JSONException e) {
            LogUtils.e(e);
        }
        return new Intent().putExtra(EXTRA_OAUTH_RESULT_JSON, json.toString());
    }
}
