/*
 * View binding for item_akeeyo_device, a LinearLayout row with a device name text view and a
 * device image, both required. inflate() builds the row, and bind() resolves the two ids, throwing
 * NullPointerException with the missing id's resource name before it creates the binding.
 */
package com.dalterex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalterex.app.R;

public final class ItemAkeeyoDeviceBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvDeviceName;

    @NonNull
    public final ImageView ivDevice;

    private ItemAkeeyoDeviceBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDeviceName, @NonNull ImageView ivDevice) {
        this.rootView = rootView;
        this.tvDeviceName = tvDeviceName;
        this.ivDevice = ivDevice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAkeeyoDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the row's root gets no layout params from a container; the
        // three-argument form supplies a parent for that.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAkeeyoDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so attaching is decided by attachToParent below, which
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.item_akeeyo_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAkeeyoDeviceBinding bind(@NonNull View rootView) {
        // The name is resolved before the image, so if both are missing, the exception names
        // tv_device_name.
        TextView tvDeviceName = ViewBindings.findChildViewById(rootView, R.id.tv_device_name);
        if (tvDeviceName == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_device_name)));
        }
        ImageView ivDevice = ViewBindings.findChildViewById(rootView, R.id.iv_device);
        if (ivDevice == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_device)));
        }
        // This assumes the row's root view is a LinearLayout.
        return new ItemAkeeyoDeviceBinding((LinearLayout) rootView, tvDeviceName, ivDevice);
    }
}
