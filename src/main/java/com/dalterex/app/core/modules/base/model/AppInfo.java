package com.dalterex.app.core.modules.base.model;

import java.util.Locale;

/**
 * What the app knows about itself at run time: the locale it shows its pages in.
 */
public class AppInfo {

    public Locale curLocale;

    /** An overseas build: the device's language is not Chinese. */
    public static boolean isOverseas() {
        return !"zh".equals(Locale.getDefault().getLanguage());
    }
}
