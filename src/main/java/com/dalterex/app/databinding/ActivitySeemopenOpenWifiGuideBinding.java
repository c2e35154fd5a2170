/*
 * View binding for activity_seemopen_open_wifi_guide: a root LinearLayout with back, help and
 * go-to-camera views, each one required. inflate() creates the view tree and hands it to bind().
 * bind() resolves the three ids in turn and builds the binding only when all of them are present.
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

/**
 * The fields are final and set once in the private constructor, so a binding always refers to the
 * views of a single inflated tree.
 */
public final class ActivitySeemopenOpenWifiGuideBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final View ivBack;

    @NonNull
    public final View tvHelp;

    @NonNull
    public final View btnGoCamera;

    private ActivitySeemopenOpenWifiGuideBinding(@NonNull LinearLayout rootView, @NonNull View ivBack, @NonNull View tvHelp, @NonNull View btnGoCamera) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvHelp = tvHelp;
        this.btnGoCamera = btnGoCamera;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySeemopenOpenWifiGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySeemopenOpenWifiGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while keeping attachToRoot false gives the root the parent's layout
        // params. Attaching happens below only if attachToParent is true, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_seemopen_open_wifi_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySeemopenOpenWifiGuideBinding bind(@NonNull View rootView) {
        // Each lookup is checked before the next one, so a missing iv_back is reported even if
        // later ids are missing too.
        View ivBack = ViewBindings.findChildViewById(rootView, R.id.iv_back);
        if (ivBack == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_back)));
        }
        View tvHelp = ViewBindings.findChildViewById(rootView, R.id.tv_help);
        if (tvHelp == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_help)));
        }
        View btnGoCamera = ViewBindings.findChildViewById(rootView, R.id.btn_go_camera);
        if (btnGoCamera == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btn_go_camera)));
        }
        return new ActivitySeemopenOpenWifiGuideBinding((LinearLayout) rootView, ivBack, tvHelp, btnGoCamera);
    }
}
