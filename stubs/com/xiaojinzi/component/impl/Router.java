// Stand-in for the router library com.xiaojinzi.component (not served by any registry here): entry point that starts a route from a Context or Fragment.
package com.xiaojinzi.component.impl;

import android.content.Context;

import androidx.fragment.app.Fragment;

public final class Router {

    private Router() {
    }

    public static Navigator with(Context context) {
        if (context == null) {
            throw new NullPointerException("context == null");
        }
        return new Navigator(context, null);
    }

    public static Navigator with(Fragment fragment) {
        if (fragment == null) {
            throw new NullPointerException("fragment == null");
        }
        return new Navigator(null, fragment);
    }
}
