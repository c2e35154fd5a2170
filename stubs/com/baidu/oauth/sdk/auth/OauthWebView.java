// Stand-in for the Baidu OAuth SDK (com.baidu.oauth.sdk, a vendor zip not served by any registry here): the
// web view of the authorization page. It loads the page; when the page redirects to the redirect URL it turns
// that URL's parameters into the SDK's result JSON (errNo, authorization_code, state, access_token, expires_in,
// openid) for BdOauthWebCallback; it shows the no-network view on a load error and the timeout view when a page
// does not finish in time; the title and progress go to the activity.
package com.baidu.oauth.sdk.auth;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import util.LogUtils;
import weblogin.WebLoginOauthCallback;

public class OauthWebView extends WebView {

    static final long LOAD_TIMEOUT_MS = 30_000L;

    public interface WebViewTitleCallback {
        void onTitleReceived(String title);
    }

    public interface OnFinishCallback {
        void onFinish();
    }

    public interface BdOauthWebCallback {
        void onResult(String resultJson);
    }

    public static class BdOauthLoginParams {
        public String redirectUrl;
        public BdOauthWebCallback callback;
    }

    public enum LifecycleState { ON_PAUSE, ON_RESUME }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = this::showTimeout;
    private WebViewTitleCallback titleCallback;
    private OnFinishCallback finishCallback;
    private WebLoginOauthCallback webLoginOauthCallback;
    private BdOauthLoginParams params;
    private View noNetworkView;
    private View timeoutView;
    private ProgressBar progressBar;

    public OauthWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return handleRedirect(request.getUrl().toString());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                handler.removeCallbacks(timeout);
                handler.postDelayed(timeout, LOAD_TIMEOUT_MS);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                handler.removeCallbacks(timeout);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame()) {
                    handler.removeCallbacks(timeout);
                    show(noNetworkView);
                }
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (titleCallback != null && title != null) {
                    titleCallback.onTitleReceived(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                    progressBar.setVisibility(newProgress >= 100 ? GONE : VISIBLE);
                }
            }
        });
    }

    /**
     * A URL under the redirect URL ends the page: its query and fragment parameters become the result JSON.
     * Other URLs load in the view.
     */
    public boolean handleRedirect(String url) {
        if (params == null || params.redirectUrl == null || url == null || !url.startsWith(params.redirectUrl)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        Uri fragment = Uri.parse("?" + (uri.getEncodedFragment() == null ? "" : uri.getEncodedFragment()));
        JSONObject json = new JSONObject();
        try {
            String error = param(uri, fragment, "error");
            json.put("errNo", error.isEmpty() ? 0 : -301);
            json.put("authorization_code", param(uri, fragment, "code"));
            json.put("state", param(uri, fragment, "state"));
            json.put("access_token", param(uri, fragment, "access_token"));
            json.put("expires_in", param(uri, fragment, "expires_in"));
            json.put("openid", param(uri, fragment, "openid"));
        } catch (JSONException e) {
            LogUtils.e(e);
        }
        if (params.callback != null) {
            params.callback.onResult(json.toString());
        }
        return true;
    }

    private static String param(Uri query, Uri fragment, String name) {
        String v = query.getQueryParameter(name);
        if (v == null) {
            v = fragment.getQueryParameter(name);
        }
        return v == null ? "" : v;
    }

    public void startOauth(String url) {
        hide(noNetworkView);
        hide(timeoutView);
        loadUrl(url);
    }

    public void loadOauthUrl(String url, Map<String, String> headers) {
        hide(noNetworkView);
        hide(timeoutView);
        loadUrl(url, headers);
    }

    /** Back in the title bar: back in the page history, or the end of the page. */
    public void onTitleBack() {
        if (canGoBack()) {
            goBack();
        } else if (finishCallback != null) {
            finishCallback.onFinish();
        }
    }

    public void onLifecycleChanged(LifecycleState state) {
        if (state == LifecycleState.ON_PAUSE) {
            onPause();
        } else {
            onResume();
        }
    }

    @Override
    public void destroy() {
        handler.removeCallbacks(timeout);
        super.destroy();
    }

    private void showTimeout() {
        show(timeoutView);
    }

    private static void show(View v) {
        if (v != null) {
            v.setVisibility(VISIBLE);
            v.bringToFront();
        }
    }

    private static void hide(View v) {
        if (v != null) {
            v.setVisibility(GONE);
        }
    }

    private void addOverlay(View v) {
        if (v != null) {
            v.setVisibility(GONE);
            addView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setWebViewTitleCallback(WebViewTitleCallback callback) {
        this.titleCallback = callback;
    }

    public void setOnFinishCallback(OnFinishCallback callback) {
        this.finishCallback = callback;
    }

    public void setWebLoginOauthCallback(WebLoginOauthCallback callback) {
        this.webLoginOauthCallback = callback;
    }

    public void setBdOauthLoginParams(BdOauthLoginParams params) {
        this.params = params;
    }

    public void setNoNetworkView(View view) {
        this.noNetworkView = view;
        addOverlay(view);
    }

    public void setTimeoutView(View view) {
        this.timeoutView = view;
        addOverlay(view);
    }

    public void setProgressBar(ProgressBar bar) {
        this.progressBar = bar;
        addView(bar);
    }
}
