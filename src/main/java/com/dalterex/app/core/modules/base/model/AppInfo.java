package com.dalterex.app.core.modules.base.model;

import com.dalterex.app.core.modules.account.model.VIPPermissionInfo;
import com.dalterex.app.core.modules.base.DalterexSDK;

import android.content.pm.ApplicationInfo;

import java.util.Locale;

/**
 * What the app knows about itself at run time: the locale it shows its pages in, and the signed-in
 * user's VIP permission (null when none is known).
 */
public class AppInfo {

    public Locale curLocale;

    public VIPPermissionInfo vipPermissionInfo;

    /** An overseas build: the device's language is not Chinese. */
    public static boolean isOverseas() {
        return !isChinese();
    }

    /** The app shows Chinese (the device's language). */
    public static boolean isChinese() {
        return "zh".equals(Locale.getDefault().getLanguage());
    }

    /** A debuggable (development) build. */
    public static boolean isDevelopVersion() {
        return DalterexSDK.getContext() != null
                && (DalterexSDK.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** True for a debuggable (not release) build of the app. */
    public static boolean isNotReleaseVersion() {
        return isDevelopVersion();
    }
}
