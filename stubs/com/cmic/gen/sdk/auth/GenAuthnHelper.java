/*
 * Stand-in for the China Mobile one-key login SDK (com.cmic.gen.sdk, not served by any registry
 * here). It plays the operator's part from this device's own state: the pre-check passes when a
 * network is connected and the SIM is ready with a known number; loginAuth shows the auth page
 * (GenLoginAuthActivity) built from the theme config, and its login button issues a one-time
 * token for that number, which the account server stand-in checks with verifyToken. Result codes
 * as the app reads them: 103000 success, 200010 no SIM/number, 200022 no network, 200020 the user
 * left the page.
 */
package com.cmic.gen.sdk.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.cmic.gen.sdk.view.GenAuthThemeConfig;
import com.cmic.gen.sdk.view.GenLoginAuthActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class GenAuthnHelper {
    public static final String CODE_SUCCESS = "103000";
    public static final String CODE_NO_SIM = "200010";
    public static final String CODE_NO_NETWORK = "200022";
    public static final String CODE_USER_CANCEL = "200020";
    public static final String CODE_PAGE_IN = "200087";
    private static final int REQUEST_PHONE_INFO = 3000;
    private static final int REQUEST_LOGIN = 3001;
    private static GenAuthnHelper instance;
    private static boolean debug;
    private static final Map<String, String> issuedTokens = new HashMap<>();

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private GenAuthThemeConfig themeConfig;
    private GenLoginPageInListener pageInListener;
    private GenTokenListener pendingLogin;
    private GenLoginAuthActivity page;

    private GenAuthnHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized GenAuthnHelper getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new GenAuthnHelper(context);
        }
        return instance;
    }

    /** The SDK's log switch. */
    public static void setDebugMode(boolean enabled) {
        debug = enabled;
    }

    /** The operator's check of a token that loginAuth issued: the phone number, once; else null. */
    public static synchronized String verifyToken(String token) {
        return issuedTokens.remove(token);
    }

    public void setPageInListener(GenLoginPageInListener listener) {
        pageInListener = listener;
    }

    public void setAuthThemeConfig(GenAuthThemeConfig config) {
        themeConfig = config;
    }

    public void deleteAuthThemeConfig() {
        themeConfig = null;
    }

    public GenAuthThemeConfig getAuthThemeConfig() {
        return themeConfig;
    }

    /**
     * appId and appKey are ignored in this stub, and the result is built only from the device's
     * own state, whereas the SDK sends them to the operator to identify the app.
     */
    public void getPhoneInfo(String appId, String appKey, GenTokenListener listener) {
        JSONObject result = preCheck();
        main.post(() -> listener.onGetTokenComplete(REQUEST_PHONE_INFO, result));
    }

    public void loginAuth(String appId, String appKey, GenTokenListener listener) {
        JSONObject result = preCheck();
        if (!CODE_SUCCESS.equals(result.optString("resultCode"))) {
            main.post(() -> listener.onGetTokenComplete(REQUEST_LOGIN, result));
            return;
        }
        pendingLogin = listener;
        Intent intent = new Intent(context, GenLoginAuthActivity.class);
        intent.putExtra("securityphone", result.optString("securityphone"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void quitAuthActivity() {
        if (page != null && !page.isFinishing()) {
            page.finish();
        }
    }

    // ------------------------------------------------------------ called by the auth page

    public void onPageShown(GenLoginAuthActivity activity) {
        page = activity;
        if (pageInListener != null) {
            pageInListener.onLoginPageInComplete(CODE_PAGE_IN);
        }
    }

    public void onPageClosed(GenLoginAuthActivity activity) {
        if (page == activity) {
            page = null;
        }
        if (pendingLogin != null) {
            deliver(result(CODE_USER_CANCEL, "user left the auth page"));
        }
    }

    /** The login button: the app's auth-login listener decides, else the privacy box must be ticked. */
    public void onLoginClicked(Activity activity, boolean privacyChecked) {
        GenAuthThemeConfig config = themeConfig;
        if (config != null && config.authLoginListener != null) {
            config.authLoginListener.onAuthLoginListener(activity, proceed -> {
                if (proceed) {
                    issueToken(activity, config);
                }
            });
        } else if (!privacyChecked) {
            Toast.makeText(activity, config != null ? config.checkTipText : "", Toast.LENGTH_SHORT).show();
        } else {
            issueToken(activity, config);
        }
    }

    private void issueToken(Activity activity, GenAuthThemeConfig config) {
        if (config != null && config.loginClickListener != null) {
            config.loginClickListener.onLoginClickStart(activity, null);
        }
        String number = phoneNumber();
        JSONObject json;
        if (number == null) {
            json = result(CODE_NO_SIM, "no SIM number");
        } else {
            String token = UUID.randomUUID().toString().replace("-", "");
            synchronized (GenAuthnHelper.class) {
                issuedTokens.put(token, number);
            }
            json = result(CODE_SUCCESS, "success");
            put(json, "token", token);
        }
        deliver(json);
        if (config != null && config.loginClickListener != null) {
            config.loginClickListener.onLoginClickComplete(activity, json);
        }
    }

    private void deliver(JSONObject json) {
        GenTokenListener listener = pendingLogin;
        pendingLogin = null;
        if (listener != null) {
            if (debug) {
                Log.d("GenAuthnHelper", "login result " + json);
            }
            main.post(() -> listener.onGetTokenComplete(REQUEST_LOGIN, json));
        }
    }

    /**
     * Any connected network passes this check here, Wi-Fi included, whereas the operator's one-key
     * login needs mobile data to reach the operator.
     */
    private JSONObject preCheck() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm != null ? cm.getActiveNetworkInfo() : null;
        if (network == null || !network.isConnected()) {
            return result(CODE_NO_NETWORK, "no network");
        }
        String number = phoneNumber();
        if (number == null) {
            return result(CODE_NO_SIM, "no SIM number");
        }
        JSONObject json = result(CODE_SUCCESS, "success");
        // The masked number is made here from the local number, e.g. 13812345678 becomes
        // 138****5678, and numbers of seven digits or fewer pass unmasked; in the SDK the operator
        // returns the masked number.
        put(json, "securityphone", number.length() > 7
                ? number.substring(0, 3) + "****" + number.substring(number.length() - 4) : number);
        return json;
    }

    @SuppressWarnings("MissingPermission")
    private String phoneNumber() {
        // The number here comes from the SIM's line number, which is often empty or needs phone
        // permissions, while the SDK gets it from the operator's network.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null || tm.getSimState() != TelephonyManager.SIM_STATE_READY) {
            return null;
        }
        try {
            String number = tm.getLine1Number();
            return number == null || number.isEmpty() ? null : number;
        } catch (SecurityException e) {
            return null;
        }
    }

    private static JSONObject result(String code, String desc) {
        JSONObject json = new JSONObject();
        put(json, "resultCode", code);
        put(json, "desc", desc);
        return json;
    }

    private static void put(JSONObject json, String key, String value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
