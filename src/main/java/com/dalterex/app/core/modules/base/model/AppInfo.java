package com.dalterex.app.core.modules.base.model;

import android.content.pm.ApplicationInfo;

import com.dalterex.base.ui.MyApplication;

import java.util.Locale;

/**
 * What the app knows about itself at run time: the locale it shows its pages in.
 */
public class AppInfo {

    public Locale curLocale;

    /** True for a debuggable (not release) build of the app. */
    public static boolean isNotReleaseVersion() {
        return (MyApplication.getAppContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
