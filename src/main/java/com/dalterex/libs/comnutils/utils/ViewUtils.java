package com.dalterex.libs.comnutils.utils;

import android.view.View;

/**
 * View helpers.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /** VISIBLE or GONE. */
    public static void showIf(boolean show, View view) {
        if (view != null) {
            view.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public static void setSelected(boolean selected, View view) {
        if (view != null) {
            view.setSelected(selected);
        }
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
