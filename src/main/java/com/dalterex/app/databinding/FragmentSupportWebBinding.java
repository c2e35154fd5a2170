/*
 * View binding for fragment_support_web. The layout's root FrameLayout is its only view, so bind()
 * performs no child lookups.
 */
package com.dalterex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalterex.app.R;

public final class FragmentSupportWebBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * The constructor is public, so a FrameLayout already inflated elsewhere can be wrapped
     * directly.
     */
    public FragmentSupportWebBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSupportWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSupportWebBinding inflate(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the parent contributes only layout params. A true attachToParent
        // then adds the root, which fails on a null parent.
        View root = inflater.inflate(R.layout.fragment_support_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSupportWebBinding bind(@NonNull View rootView) {
        // The cast is the only check: a root of another type throws ClassCastException.
        return new FragmentSupportWebBinding((FrameLayout) rootView);
    }
}
