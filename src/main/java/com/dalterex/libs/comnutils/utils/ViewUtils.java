package com.dalterex.libs.comnutils.utils;

import android.view.View;

public final class ViewUtils {

    private ViewUtils() {
    }

    /** VISIBLE or INVISIBLE (keeps its space). */
    public static void setVisible(boolean visible, View view) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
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
}
