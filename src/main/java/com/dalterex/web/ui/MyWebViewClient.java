/*
 * Forwards page start, finish and error events to a WebViewPageListener and decides where each
 * clicked link goes. http and https links load in the same view unless FileUtils treats them as
 * file URLs, which open externally. mailto links go to the mail helper.
 */
package com.dalterex.web.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalterex.libs.comnutils.utils.FileUtils;

import util.intent.IntentUtils;

import java.util.Locale;

public class MyWebViewClient extends WebViewClient {

    public final Context context;
    /**
     * Every page callback calls this listener without a null check, so it must be set.
     */
    public WebViewPageListener pageListener;

    public MyWebViewClient(Context context, WebViewPageListener pageListener) {
        this.context = context;
        this.pageListener = pageListener;
    }


    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        pageListener.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        pageListener.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Only the page itself failing counts; an image or script that fails leaves the page.
        if (!request.isForMainFrame()) {
            return;
        }
        // The view is blanked before the listener hears of the error.
        view.clearView();
        pageListener.onReceivedError(view, request, error);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Locale locale = Locale.ENGLISH;
        if (url.toLowerCase(locale).startsWith("http://")
                || url.toLowerCase(locale).startsWith("https://")) {
            if (FileUtils.isFileUrl(url)) {
                IntentUtils.openUrl(context, url);
            } else {
                view.loadUrl(url);
            }
        } else if (url.contains("mailto")) {
            String[] arr = url.split(":");
            if (arr.length == 2) {
                IntentUtils.sendEmail(context, arr[1]);
            }
        }
        // Always true, so the WebView never loads a URL by itself, and links with any other scheme
        // are silently ignored.
        return true;
    }

    public interface WebViewPageListener {

        void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error);

        void onPageStarted(WebView view, String url, Bitmap favicon);

        void onPageFinished(WebView view, String url);
    }

}
