/*
 * Binds the item_tire_car_type layout, whose root is a single TextView, so that view is both the
 * root and the binding's only view. Both inflate overloads end in bind.
 */
package com.dalterex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalterex.app.R;

public final class ItemTireCarTypeBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    private ItemTireCarTypeBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTireCarTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTireCarTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and adding the view afterwards returns the item itself rather than
        // the parent. With attachToParent true, a null parent throws NullPointerException at
        // addView.
        View root = inflater.inflate(R.layout.item_tire_car_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTireCarTypeBinding bind(@NonNull View rootView) {
        // No child lookup is needed because the root is the only view. A root that is not a
        // TextView throws ClassCastException here.
        return new ItemTireCarTypeBinding((TextView) rootView);
    }
}
