// Stand-in for the router library com.xiaojinzi.component (not served by any registry here): an immutable route request (where from, where to, extras).
package com.xiaojinzi.component.impl;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class RouterRequest {

    private final Context context;
    private final Fragment fragment;
    private final String scheme;
    private final String host;
    private final String path;
    private final Bundle bundle;
    private final Integer requestCode;

    RouterRequest(Context context, Fragment fragment, String scheme, String host, String path,
                  Bundle bundle, Integer requestCode) {
        this.context = context;
        this.fragment = fragment;
        this.scheme = scheme;
        this.host = host;
        this.path = path;
        this.bundle = bundle;
        this.requestCode = requestCode;
    }

    /** The Context given to Router.with(Context), or the activity of the Fragment given to Router.with(Fragment). */
    public Context getContext() {
        if (context != null) {
            return context;
        }
        return fragment == null ? null : fragment.getActivity();
    }

    public Fragment getFragment() {
        return fragment;
    }

    /** The Activity the route started from (for a Fragment, its activity); null if there is none. */
    public Activity getRawOrTopActivity() {
        Context c = getContext();
        while (c != null) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            if (!(c instanceof ContextWrapper)) {
                return null;
            }
            Context base = ((ContextWrapper) c).getBaseContext();
            if (base == c) {
                return null;
            }
            c = base;
        }
        return null;
    }

    public String getScheme() {
        return scheme;
    }

    public String getHost() {
        return host;
    }

    public String getPath() {
        return path;
    }

    /** The route key: scheme + "://" + host + "/" + path. */
    public String getUrl() {
        return scheme + "://" + host + "/" + path;
    }

    public Bundle getBundle() {
        return bundle;
    }

    /** Null unless requestCode(int) or requestCodeRandom() was used. */
    public Integer getRequestCode() {
        return requestCode;
    }

    @Override
    public String toString() {
        return "RouterRequest{" + getUrl() + ", bundle=" + bundle + ", requestCode=" + requestCode + '}';
    }
}
