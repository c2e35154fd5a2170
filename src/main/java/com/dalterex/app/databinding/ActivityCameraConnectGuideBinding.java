/*
 * View binding for activity_camera_connect_guide, giving typed access to the root LinearLayout and
 * its confirm and cancel views. Inflating goes through bind(), which looks up both children by id
 * and throws NullPointerException naming the missing id before any binding exists.
 */
package com.dalterex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalterex.app.R;

public final class ActivityCameraConnectGuideBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final View btnConfirm;

    @NonNull
    public final View btnCancel;

    private ActivityCameraConnectGuideBinding(@NonNull LinearLayout rootView, @NonNull View btnConfirm, @NonNull View btnCancel) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.btnCancel = btnCancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCameraConnectGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form inflates with no parent and no attaching, so the root gets no
        // layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCameraConnectGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here even when there is a parent. The parent only supplies layout
        // params, and the explicit addView below does the attaching when asked.
        View root = inflater.inflate(R.layout.activity_camera_connect_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCameraConnectGuideBinding bind(@NonNull View rootView) {
        View btnConfirm = ViewBindings.findChildViewById(rootView, R.id.btn_confirm);
        if (btnConfirm == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btn_confirm)));
        }
        View btnCancel = ViewBindings.findChildViewById(rootView, R.id.btn_cancel);
        if (btnCancel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btn_cancel)));
        }
        // Casting the root assumes the layout's top view is a LinearLayout.
        return new ActivityCameraConnectGuideBinding((LinearLayout) rootView, btnConfirm, btnCancel);
    }
}
