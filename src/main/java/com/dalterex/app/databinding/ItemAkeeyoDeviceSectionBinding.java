/*
 * View binding for item_akeeyo_device_section: a LinearLayout with a section title text view and a
 * LinearLayout container, layout_devices. bind() looks up both ids in order and throws
 * NullPointerException naming the first missing one; otherwise it wraps them with the root.
 */
package com.dalterex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalterex.app.R;

public final class ItemAkeeyoDeviceSectionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvSectionTitle;

    @NonNull
    public final LinearLayout layoutDevices;

    /**
     * The constructor is private, so instances come only from bind(), after every required child
     * was found.
     */
    private ItemAkeeyoDeviceSectionBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSectionTitle, @NonNull LinearLayout layoutDevices) {
        this.rootView = rootView;
        this.tvSectionTitle = tvSectionTitle;
        this.layoutDevices = layoutDevices;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAkeeyoDeviceSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAkeeyoDeviceSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With a parent, the root takes that parent's layout params even though it is not attached
        // here. The addView below attaches it when attachToParent is true, and a null parent then
        // throws.
        View root = inflater.inflate(R.layout.item_akeeyo_device_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAkeeyoDeviceSectionBinding bind(@NonNull View rootView) {
        TextView tvSectionTitle = ViewBindings.findChildViewById(rootView, R.id.tv_section_title);
        if (tvSectionTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_section_title)));
        }
        // The generic lookup is assigned as LinearLayout, so a different view type under
        // layout_devices throws ClassCastException at this line.
        LinearLayout layoutDevices = ViewBindings.findChildViewById(rootView, R.id.layout_devices);
        if (layoutDevices == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.layout_devices)));
        }
        return new ItemAkeeyoDeviceSectionBinding((LinearLayout) rootView, tvSectionTitle, layoutDevices);
    }
}
