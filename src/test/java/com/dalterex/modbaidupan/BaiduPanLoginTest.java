/*
 * Drives the Baidu Pan OAuth sign-in across three activities. MainActivity forwards the
 * modbaidupan login route for a result, BaiduPanLoginProxyActivity starts the SDK's
 * WebViewActivity, and each result is fed back one level: the page's to the proxy, then the
 * proxy's to MainActivity. setUp runs that chain up to the loaded authorize page with a
 * BaiduTokenServer behind baidu.api.base. Each test ends the page a different way, and finishFlow
 * relays the results and returns the single outcome the router reported.
 */
package com.dalterex.modbaidupan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.baidu.oauth.sdk.view.WebViewActivity;
import com.dalterex.app.core.fw.db.PreferenceStore;
import com.dalterex.app.ui.activity.MainActivity;
import com.dalterex.modbaidupan.baidu.oauth.BaiduPanLoginProxyActivity;
import com.xiaojinzi.component.impl.Router;
import com.xiaojinzi.component.impl.RouterErrorResult;
import com.xiaojinzi.component.impl.RouterResult;
import com.xiaojinzi.component.support.CallbackAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.BaiduTokenServer;

/** Job 4: Baidu Pan sign-in through the OAuth web page and the token exchange (stand-in token server). */
@RunWith(RobolectricTestRunner.class)
public class BaiduPanLoginTest {

    /**
     * Preference key the sign-in writes its token JSON to; the refused and cancelled cases expect
     * it to stay unset.
     */
    private static final String TOKEN_KEY = "baidu_pan_access_token_tagstring";
    private final List<String> outcomes = new ArrayList<>();
    private BaiduTokenServer server;
    private String redirectUri;
    private MainActivity main;
    private Intent proxyIntent;
    private BaiduPanLoginProxyActivity proxy;
    private Intent webIntent;
    private WebViewActivity web;

    @Before
    public void setUp() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        server = new BaiduTokenServer(app.getString(R.string.baidu_oauth_client_id),
                app.getString(R.string.baidu_oauth_client_secret));
        System.setProperty("baidu.api.base", server.baseUrl());
        redirectUri = app.getString(R.string.baidu_oauth_redirect_uri);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Matching on RESULT_OK makes the router call onSuccess for that code and onError for any
        // other, so outcomes receives either "ok" or "error".
        Router.with(main).host("modbaidupan").path("activity.brand_login_baidupan").requestCodeRandom()
                .forwardForResultCodeMatch(new CallbackAdapter() {
                    @Override
                    public void onSuccess(RouterResult result) {
                        outcomes.add("ok");
                    }

                    @Override
                    public void onError(RouterErrorResult errorResult) {
                        outcomes.add("error");
                    }
                }, Activity.RESULT_OK);
        proxyIntent = shadowOf(main).getNextStartedActivity();
        proxy = Robolectric.buildActivity(BaiduPanLoginProxyActivity.class, proxyIntent).setup().get();
        webIntent = shadowOf(proxy).getNextStartedActivity();
        web = Robolectric.buildActivity(WebViewActivity.class, webIntent).setup().get();
        String loaded = shadowOf(web.webView).getLastLoadedUrl();
        // The page must open Baidu's OAuth authorize endpoint asking for an authorization code.
        assertTrue(loaded, loaded.startsWith("https://openapi.baidu.com/oauth/2.0/authorize?response_type=code"));
    }

    @After
    public void tearDown() {
        System.clearProperty("baidu.api.base");
        server.close();
    }

    /** Hands the web page's result to the proxy, waits for it to close, then hands the proxy's result to the caller. */
    private String finishFlow() throws InterruptedException {
        assertTrue(web.isFinishing());
        return finishFlow(shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
    }

    /**
     * Polls for up to 10 seconds (10,000,000,000 ns) in 10 ms steps while idling the main looper,
     * since the proxy finishes only after the token exchange posts back.
     */
    private String finishFlow(int resultCode, Intent data) throws InterruptedException {
        shadowOf(proxy).receiveResult(webIntent, resultCode, data);
        long end = System.nanoTime() + 10_000_000_000L;
        while (!proxy.isFinishing() && System.nanoTime() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(proxy.isFinishing());
        shadowOf(main).receiveResult(proxyIntent, shadowOf(proxy).getResultCode(), shadowOf(proxy).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one router outcome must have arrived; a second would mean the callback fired
        // twice.
        assertEquals(1, outcomes.size());
        return outcomes.get(0);
    }

    /**
     * Reads the state parameter of the loaded authorize URL so each simulated redirect can echo it
     * back, as the OAuth state check expects.
     */
    private String state() {
        return Uri.parse(shadowOf(web.webView).getLastLoadedUrl()).getQueryParameter("state");
    }

    @Test
    public void approvedCodeIsExchangedAndTokenStored() throws InterruptedException {
        // The server issues a code tied to the redirect URI; handleRedirect must report the URL as
        // handled, and the page answers RESULT_OK.
        String code = server.issueCode(redirectUri);
        assertTrue(web.webView.handleRedirect(redirectUri + "?code=" + code + "&state=" + state()));
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
        assertEquals("ok", finishFlow());
        String stored = PreferenceStore.get(TOKEN_KEY, "");
        assertEquals(1, server.tokens.size());
        String access = server.tokens.keySet().iterator().next();
        // The stored JSON must hold the one access token the server issued, plus a save_time
        // field.
        assertTrue(stored, stored.contains("\"access_token\":\"" + access + "\""));
        assertTrue(stored, stored.contains("\"save_time\":"));
    }

    @Test
    public void codeTheServerRefusesEndsWithoutResult() throws InterruptedException {
        // The server never issued this code, so the exchange fails: the router reports error, the
        // preference stays empty and no token exists.
        assertTrue(web.webView.handleRedirect(redirectUri + "?code=never-issued&state=" + state()));
        assertEquals("error", finishFlow());
        assertEquals("", PreferenceStore.get(TOKEN_KEY, ""));
        assertTrue(server.tokens.isEmpty());
    }

    @Test
    public void aResultWithoutTheOauthJsonCancels() throws InterruptedException {
        // Skips the web page and hands the proxy a cancel with an empty intent, which carries no
        // OAuth data.
        assertEquals("error", finishFlow(Activity.RESULT_CANCELED, new Intent()));
        assertTrue(server.tokens.isEmpty());
    }

    @Test
    public void deniedOrBackOnThePageCancels() throws InterruptedException {
        // Pressing back on the page cancels it, and the proxy passes the cancel on as an error
        // outcome.
        web.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(web).getResultCode());
        assertEquals("error", finishFlow());
        assertTrue(server.tokens.isEmpty());
    }
}
