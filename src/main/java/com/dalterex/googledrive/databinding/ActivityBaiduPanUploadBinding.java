/*
 * View binding for a layout whose root LinearLayout holds one required FrameLayout, fl_contain.
 * inflate builds the views, and bind checks for that child before wrapping them.
 */
package com.dalterex.googledrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalterex.googledrive.R;

public final class ActivityBaiduPanUploadBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout flContain;

    public ActivityBaiduPanUploadBinding(@NonNull LinearLayout rootView,
                                         @NonNull FrameLayout flContain) {
        this.rootView = rootView;
        this.flContain = flContain;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBaiduPanUploadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBaiduPanUploadBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout root instead of the parent, and bind
        // needs that root; the root is then added by hand. parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_baidu_pan_upload, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBaiduPanUploadBinding bind(@NonNull View rootView) {
        // A missing container raises a NullPointerException that names the resource id. A root
        // that is not a LinearLayout fails at the cast below with a ClassCastException.
        int id = R.id.fl_contain;
        FrameLayout flContain = ViewBindings.findChildViewById(rootView, id);
        if (flContain == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        return new ActivityBaiduPanUploadBinding((LinearLayout) rootView, flContain);
    }
}
