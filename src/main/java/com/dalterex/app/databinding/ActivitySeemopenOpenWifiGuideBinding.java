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

public final class ActivitySeemopenOpenWifiGuideBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final View c;

    @NonNull
    public final View d;

    @NonNull
    public final View e;

    private ActivitySeemopenOpenWifiGuideBinding(@NonNull LinearLayout rootView, @NonNull View c, @NonNull View d, @NonNull View e) {
        this.rootView = rootView;
        this.c = c;
        this.d = d;
        this.e = e;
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
        View root = inflater.inflate(R.layout.activity_seemopen_open_wifi_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySeemopenOpenWifiGuideBinding bind(@NonNull View rootView) {
        View c = ViewBindings.findChildViewById(rootView, R.id.iv_back);
        if (c == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_back)));
        }
        View d = ViewBindings.findChildViewById(rootView, R.id.tv_help);
        if (d == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_help)));
        }
        View e = ViewBindings.findChildViewById(rootView, R.id.btn_go_camera);
        if (e == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btn_go_camera)));
        }
        return new ActivitySeemopenOpenWifiGuideBinding((LinearLayout) rootView, c, d, e);
    }
}
