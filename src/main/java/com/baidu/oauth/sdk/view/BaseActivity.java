/*
 * Base activity for the OAuth web flow that binds a title bar and an OauthWebView from the
 * subclass's layout and wires them together. initViews must run after setContentView, because it
 * looks the views up by id. It attaches a network-unavailable view, a timeout view with a retry
 * button and a thin progress bar to the web view, and routes page titles into the title bar.
 * Activity lifecycle events are forwarded to the web view. Back presses and the web view's finish
 * callback both end in exitActivity, which subclasses override to set a result.
 */
package com.baidu.oauth.sdk.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.oauth.sdk.R;
import com.baidu.oauth.sdk.auth.OauthWebView;

import util.LogUtils;
import util.OauthUtils;

public class BaseActivity extends Activity {
    public View titleBackView;
    public TextView titleView;
    public OauthWebView webView;

    /**
     * Requires the content view to be set already; otherwise every findViewById here returns null
     * and the calls below throw. Titles received from the web view replace the title text, so a
     * title set earlier through setTitleText can be overwritten once a page loads.
     */
    public void initViews() {
        titleBackView = findViewById(R.id.title_back);
        titleView = findViewById(R.id.title);
        webView = findViewById(R.id.oauth_webview);
        titleBackView.setOnClickListener(new BackClickListener());
        showNetworkUnavailableView();
        showLoadingTimeoutView();
        setupProgressBar();
        webView.setWebViewTitleCallback(new OauthWebView.WebViewTitleCallback() {
            @Override
            public void onTitleReceived(String title) {
                titleView.setText(title);
            }
        });
        webView.setOnFinishCallback(new OauthWebView.OnFinishCallback() {
            @Override
            public void onFinish() {
                // Goes through exitActivity rather than finish, so a subclass override, such as
                // one that sets a cancel result, also applies when the web view ends the flow.
                BaseActivity.this.exitActivity();
            }
        });
    }

    /**
     * Despite the name, nothing is displayed here: the inflated view is only handed to the web
     * view, which decides when to show it.
     */
    private void showNetworkUnavailableView() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View networkUnavailableView = inflater.inflate(R.layout.layout_bd_oauth_sdk_network_unavailable,
                null);
        OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system settings screen as a new task so the user can turn networking
                // on and then return to this activity.
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                BaseActivity.this.startActivity(intent);
            }
        };
        networkUnavailableView.findViewById(R.id.btn_network_settings).setOnClickListener(listener);
        webView.setNoNetworkView(networkUnavailableView);
    }

    private void showLoadingTimeoutView() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so its final layout params come from wherever the web view
        // attaches it.
        final View timeoutView = inflater.inflate(R.layout.layout_bd_oauth_sdk_loading_timeout, null);
        timeoutView.findViewById(R.id.btn_retry).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posted to the UI thread so that hiding the view and reloading run on the thread
                // that owns the views.
                BaseActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // hide the timeout view and load the page again
                        timeoutView.setVisibility(View.INVISIBLE);
                        BaseActivity.this.webView.reload();
                    }
                });
            }
        });
        webView.setTimeoutView(timeoutView);
    }

    /**
     * Any failure while creating or configuring the bar is logged and swallowed, so the web view
     * simply has no progress bar instead of initViews crashing.
     */
    private void setupProgressBar() {
        try {
            ProgressBar progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
            // The height is 2 dp converted to pixels for the current screen, with the bar placed
            // at position (0, 0) of an AbsoluteLayout.
            AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, OauthUtils.dp2px(this, 2.0f), 0, 0);
            progressBar.setLayoutParams(params);
            webView.setProgressBar(progressBar);
        } catch (Throwable t) {
            LogUtils.e(t);
        }
    }

    @Override
    public void onBackPressed() {
        // Back never reaches the default Activity handling; it always goes through exitActivity,
        // so subclasses control the result.
        exitActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys the web view after the activity's own teardown. webView must have been bound by
        // initViews, or this throws.
        this.webView.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Lets the web view react to the activity leaving the foreground.
        this.webView.onLifecycleChanged(OauthWebView.LifecycleState.ON_PAUSE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counterpart of the pause forwarding above, sent after the activity has resumed.
        this.webView.onLifecycleChanged(OauthWebView.LifecycleState.ON_RESUME);
    }

    public void exitActivity() {
        finish();
    }

    /**
     * Only valid after initViews has bound titleView.
     */
    public void setTitleText(String title) {
        this.titleView.setText(title);
    }

    /**
     * Hands the title bar's back button over to the web view.
     */
    public class BackClickListener implements OnClickListener {
        public BackClickListener() {
        }

        @Override
        public void onClick(View v) {
            // Unlike the system back key, this does not call exitActivity directly; what happens
            // next is decided by the web view.
            BaseActivity.this.webView.onTitleBack();
        }
    }
}
