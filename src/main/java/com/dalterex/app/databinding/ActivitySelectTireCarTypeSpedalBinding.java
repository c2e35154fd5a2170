/*
 * View binding for activity_select_tire_car_type_spedal, whose root LinearLayout holds a single
 * required RecyclerView. bind() finds the list by id and throws NullPointerException naming the id
 * if it is absent; otherwise it wraps the root and the list in the binding.
 */
package com.dalterex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalterex.app.R;

public final class ActivitySelectTireCarTypeSpedalBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvTireCarType;

    private ActivitySelectTireCarTypeSpedalBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvTireCarType) {
        this.rootView = rootView;
        this.rvTireCarType = rvTireCarType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySelectTireCarTypeSpedalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectTireCarTypeSpedalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated without attaching, so the addView below decides attachment; a given
        // parent still sets the root's layout params.
        View root = inflater.inflate(R.layout.activity_select_tire_car_type_spedal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySelectTireCarTypeSpedalBinding bind(@NonNull View rootView) {
        // The lookup is generic, so the result is assigned as RecyclerView without an explicit
        // cast. A view of another type under this id fails at this assignment with
        // ClassCastException.
        RecyclerView rvTireCarType = ViewBindings.findChildViewById(rootView, R.id.rv_tire_car_type);
        if (rvTireCarType == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.rv_tire_car_type)));
        }
        return new ActivitySelectTireCarTypeSpedalBinding((LinearLayout) rootView, rvTireCarType);
    }
}
