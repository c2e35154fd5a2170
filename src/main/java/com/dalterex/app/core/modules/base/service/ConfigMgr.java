package com.dalterex.app.core.modules.base.service;

import com.dalterex.app.core.modules.base.model.AppInfo;

import java.util.Locale;

/**
 * Holds the app's run-time info.
 */
public class ConfigMgr {

    public static final AppInfo appInfo = new AppInfo();

    /** The system's default locale. */
    public static Locale getSysDftLocal() {
        return Locale.getDefault();
    }
}
