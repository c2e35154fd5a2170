/*
 * View binding for the layout activity_akeeyo_select_device. It holds the root LinearLayout and
 * three required children, so an activity can use them without its own lookups. Both inflate
 * methods end in bind(), which finds each child by id and builds the binding, failing early if the
 * layout lacks one.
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

public final class ActivityAkeeyoSelectDeviceBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final View ivBack;

    @NonNull
    public final View llBtSearch;

    @NonNull
    public final LinearLayout layoutContent;

    private ActivityAkeeyoSelectDeviceBinding(@NonNull LinearLayout rootView, @NonNull View ivBack, @NonNull View llBtSearch, @NonNull LinearLayout layoutContent) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.llBtSearch = llBtSearch;
        this.layoutContent = layoutContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAkeeyoSelectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAkeeyoSelectDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching lets the root take its layout params from
        // that parent. The root is added by hand afterwards, and a true attachToParent with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.activity_akeeyo_select_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAkeeyoSelectDeviceBinding bind(@NonNull View rootView) {
        // Children are looked up in a fixed order, so when several are missing, the exception
        // names the first one in this order.
        View ivBack = ViewBindings.findChildViewById(rootView, R.id.iv_back);
        if (ivBack == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_back)));
        }
        View llBtSearch = ViewBindings.findChildViewById(rootView, R.id.ll_bt_search);
        if (llBtSearch == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.ll_bt_search)));
        }
        LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, R.id.layout_content);
        if (layoutContent == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.layout_content)));
        }
        // The cast assumes the layout's root is a LinearLayout; any other root throws
        // ClassCastException.
        return new ActivityAkeeyoSelectDeviceBinding((LinearLayout) rootView, ivBack, llBtSearch, layoutContent);
    }
}
