package com.dalterex.libs.comnutils.utils;

import android.view.View;

/**
 * View helpers.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /** Shows the views (VISIBLE) or removes them from the layout (GONE). */
    public static void setVisible(boolean visible, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }
}
