/*
 * Stand-in for the China Mobile one-key login SDK (com.cmic.gen.sdk, not served by any registry
 * here): the SDK's auth page. It shows the app's content view, the masked number, the login
 * button and the privacy box from the theme config, and reports to GenAuthnHelper.
 */
package com.cmic.gen.sdk.view;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmic.gen.sdk.auth.GenAuthnHelper;

public class GenLoginAuthActivity extends Activity {
    public TextView numberView;
    public Button loginButton;
    public CheckBox privacyBox;
    private GenAuthnHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = GenAuthnHelper.getInstance(this);
        GenAuthThemeConfig config = helper.getAuthThemeConfig();
        if (config == null) {
            config = new GenAuthThemeConfig.Builder().build();
        }
        RelativeLayout root = new RelativeLayout(this);
        if (config.authContentView != null) {
            if (config.authContentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) config.authContentView.getParent()).removeView(config.authContentView);
            }
            root.addView(config.authContentView);
        }
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        numberView = new TextView(this);
        numberView.setText(getIntent().getStringExtra("securityphone"));
        numberView.setTextSize(config.numberSize);
        numberView.setTextColor(config.numberColor);
        column.addView(numberView);
        loginButton = new Button(this);
        loginButton.setText(config.logBtnText);
        loginButton.setTextColor(config.logBtnTextColor);
        Drawable background = drawable(config.logBtnImgPath);
        if (background != null) {
            loginButton.setBackground(background);
        }
        column.addView(loginButton);
        privacyBox = new CheckBox(this);
        privacyBox.setChecked(config.privacyState);
        // Only the first privacy string is shown, with its $$ markers removed and no clickable
        // clauses, unlike the SDK's page, which builds the agreement text with links.
        privacyBox.setText(config.privacyAlignment.length > 0 ? config.privacyAlignment[0].replace("$$", "") : "");
        column.addView(privacyBox);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = config.numFieldOffsetY;
        // Only numFieldOffsetY places the column here; the button's offset, size and margins and
        // the privacy margins and offset from the config are not applied.
        root.addView(column, params);
        setContentView(root);

        final GenAuthThemeConfig shown = config;
        privacyBox.setOnCheckedChangeListener((box, checked) -> {
            if (shown.checkedChangeListener != null) {
                shown.checkedChangeListener.onCheckedChanged(checked);
            }
        });
        loginButton.setOnClickListener(v -> helper.onLoginClicked(this, privacyBox.isChecked()));
        helper.onPageShown(this);
    }

    private Drawable drawable(String name) {
        int id = name == null ? 0 : getResources().getIdentifier(name, "drawable", getPackageName());
        return id != 0 ? getResources().getDrawable(id, getTheme()) : null;
    }

    @Override
    public void onBackPressed() {
        GenAuthThemeConfig config = helper.getAuthThemeConfig();
        if (config != null && config.backPressedListener != null) {
            config.backPressedListener.onBackPressed();
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ViewGroup root = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        if (root != null) {
            root.removeAllViews();
        }
        helper.onPageClosed(this);
    }
}
