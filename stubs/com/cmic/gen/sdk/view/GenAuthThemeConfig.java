/*
 * Stand-in for the China Mobile one-key login SDK (com.cmic.gen.sdk, not served by any registry
 * here): the auth page's look and listeners, set through the Builder with the setters the app
 * calls. The stand-in's auth page (GenLoginAuthActivity) reads these fields.
 */
package com.cmic.gen.sdk.view;

import android.view.View;

public class GenAuthThemeConfig {
    public int statusBarColor;
    public boolean statusBarLightText;
    public View authContentView;
    public int numberSize = 18;
    public int numberColor = 0xFF000000;
    public int numFieldOffsetY;
    public String logBtnImgPath;
    public String logBtnText = "";
    public int logBtnTextColor = 0xFFFFFFFF;
    public int logBtnTextSize = 16;
    public int logBtnOffsetY;
    public int logBtnWidth;
    public int logBtnHeight;
    public int logBtnMarginLeft;
    public int logBtnMarginRight;
    public GenBackPressedListener backPressedListener;
    public GenAuthLoginListener authLoginListener;
    public GenLoginClickListener loginClickListener;
    public GenCheckedChangeListener checkedChangeListener;
    public int clauseLayoutResId;
    public String clauseBackViewId;
    public int navTextSize;
    public int clauseStatusColor;
    public int navTextColor;
    public String checkTipText = "";
    public String checkedImgPath;
    public String uncheckedImgPath;
    public int checkBoxWidth;
    public int checkBoxHeight;
    public String[] privacyAlignment = new String[0];
    public int privacyTextSize = 12;
    public int privacyTextColor;
    public int privacyLinkColor;
    public int privacyMarginLeft;
    public int privacyMarginRight;
    public int privacyOffsetYBottom;
    public boolean privacyState;
    public boolean webDomStorage;
    public boolean privacyBookSymbol;
    public boolean fitsSystemWindows;

    public static class Builder {
        private final GenAuthThemeConfig c = new GenAuthThemeConfig();

        public Builder setStatusBar(int color, boolean lightText) { c.statusBarColor = color; c.statusBarLightText = lightText; return this; }
        public Builder setAuthContentView(View view) { c.authContentView = view; return this; }
        /**
         * The bold flag is dropped in this stub, so the number is never shown bold.
         */
        public Builder setNumberSize(int size, boolean bold) { c.numberSize = size; return this; }
        public Builder setNumberColor(int color) { c.numberColor = color; return this; }
        public Builder setNumFieldOffsetY(int offsetY) { c.numFieldOffsetY = offsetY; return this; }
        public Builder setLogBtnImgPath(String drawableName) { c.logBtnImgPath = drawableName; return this; }
        /**
         * The bold flag is dropped here too; only text, colour and size are kept.
         */
        public Builder setLogBtnText(String text, int color, int size, boolean bold) { c.logBtnText = text; c.logBtnTextColor = color; c.logBtnTextSize = size; return this; }
        public Builder setLogBtnOffsetY(int offsetY) { c.logBtnOffsetY = offsetY; return this; }
        public Builder setLogBtn(int width, int height) { c.logBtnWidth = width; c.logBtnHeight = height; return this; }
        public Builder setLogBtnMargin(int left, int right) { c.logBtnMarginLeft = left; c.logBtnMarginRight = right; return this; }
        public Builder setGenBackPressedListener(GenBackPressedListener l) { c.backPressedListener = l; return this; }
        public Builder setGenAuthLoginListener(GenAuthLoginListener l) { c.authLoginListener = l; return this; }
        public Builder setLogBtnClickListener(GenLoginClickListener l) { c.loginClickListener = l; return this; }
        public Builder setGenCheckedChangeListener(GenCheckedChangeListener l) { c.checkedChangeListener = l; return this; }
        public Builder setClauseLayoutResID(int layoutId, String backViewId) { c.clauseLayoutResId = layoutId; c.clauseBackViewId = backViewId; return this; }
        public Builder setNavTextSize(int size) { c.navTextSize = size; return this; }
        public Builder setClauseStatusColor(int color) { c.clauseStatusColor = color; return this; }
        public Builder setNavTextColor(int color) { c.navTextColor = color; return this; }
        public Builder setCheckTipText(String text) { c.checkTipText = text; return this; }
        public Builder setCheckBoxImgPath(String checked, String unchecked, int width, int height) { c.checkedImgPath = checked; c.uncheckedImgPath = unchecked; c.checkBoxWidth = width; c.checkBoxHeight = height; return this; }
        public Builder setPrivacyAlignment(String text, String name1, String url1, String name2, String url2, String name3, String url3, String name4, String url4) { c.privacyAlignment = new String[]{text, name1, url1, name2, url2, name3, url3, name4, url4}; return this; }
        /**
         * gravityCenter and bold are dropped in this stub; only the size and the two colours are
         * stored.
         */
        public Builder setPrivacyText(int size, int color, int linkColor, boolean gravityCenter, boolean bold) { c.privacyTextSize = size; c.privacyTextColor = color; c.privacyLinkColor = linkColor; return this; }
        public Builder setPrivacyMargin(int left, int right) { c.privacyMarginLeft = left; c.privacyMarginRight = right; return this; }
        public Builder setPrivacyOffsetY_B(int offsetY) { c.privacyOffsetYBottom = offsetY; return this; }
        public Builder setPrivacyState(boolean checked) { c.privacyState = checked; return this; }
        public Builder setWebDomStorage(boolean enabled) { c.webDomStorage = enabled; return this; }
        public Builder setPrivacyBookSymbol(boolean enabled) { c.privacyBookSymbol = enabled; return this; }
        public Builder setFitsSystemWindows(boolean fits) { c.fitsSystemWindows = fits; return this; }

        public GenAuthThemeConfig build() {
            return c;
        }
    }
}
