package com.dalterex.libs.comnutils.utils;

import android.content.Context;

/**
 * Screen sizes in pixels, from the context's display metrics.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Side padding of full-width content: 1/25 of the screen width (43 px on a 1080 px screen). */
    public static int getHorizontalPadding(Context context) {
        return getScreenWidth(context) / 25;
    }
}
