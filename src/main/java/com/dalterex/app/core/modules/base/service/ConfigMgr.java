package com.dalterex.app.core.modules.base.service;

import android.content.Context;

import com.dalterex.app.core.modules.base.model.AppConfig;
import com.dalterex.app.core.modules.base.model.AppInfo;

import java.util.Locale;

/**
 * Holds the app's run-time info (locale) and the user's settings.
 */
public class ConfigMgr {

    public static final AppInfo appInfo = new AppInfo();

    public final AppConfig config = new AppConfig();

    public ConfigMgr(Context context) {
        appInfo.curLocale = context.getResources().getConfiguration().getLocales().get(0);
    }

    /** The system's default locale. */
    public static Locale getSysDftLocal() {
        return Locale.getDefault();
    }
}
