/*
 * View binding for a screen whose root FitsLinearLayout holds a RecyclerView and four text views:
 * option description, go-to-app, status and unbind. bind casts the root, then looks up the five
 * required children in order and throws on the first absent one, naming its resource id. inflate
 * builds the views and passes them to bind.
 */
package com.dalterex.googledrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalterex.base.widget.FitsLinearLayout;
import com.dalterex.googledrive.R;

public final class FragmentFileUploadDownloadLayoutBinding implements ViewBinding {
    @NonNull
    public final FitsLinearLayout rootView;

    /**
     * The same object as rootView; bind uses the cast root for both.
     */
    @NonNull
    public final FitsLinearLayout rootContainer;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView fileOptionDesc;

    @NonNull
    public final TextView gotoAppView;

    @NonNull
    public final TextView statusInfo;

    @NonNull
    public final TextView unbindView;

    public FragmentFileUploadDownloadLayoutBinding(@NonNull FitsLinearLayout rootView,
                                                   @NonNull FitsLinearLayout rootContainer, @NonNull RecyclerView recyclerView,
                                                   @NonNull TextView fileOptionDesc, @NonNull TextView gotoAppView,
                                                   @NonNull TextView statusInfo, @NonNull TextView unbindView) {
        this.rootView = rootView;
        this.rootContainer = rootContainer;
        this.recyclerView = recyclerView;
        this.fileOptionDesc = fileOptionDesc;
        this.gotoAppView = gotoAppView;
        this.statusInfo = statusInfo;
        this.unbindView = unbindView;
    }

    @Override
    @NonNull
    public FitsLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFileUploadDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFileUploadDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false keeps the returned view as the layout root that bind casts. parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_file_upload_download_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFileUploadDownloadLayoutBinding bind(@NonNull View rootView) {
        // The cast comes before any lookup, so a root of the wrong type throws ClassCastException
        // even when every child is present.
        FitsLinearLayout rootContainer = (FitsLinearLayout) rootView;

        // id holds the id of the lookup in progress, so after a break it names the missing view.
        // Example: if tv_goto_app is missing, id is left at R.id.tv_goto_app, and tv_status_info
        // and tv_unbind are never searched.
        int id;
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_file_option_desc;
            TextView fileOptionDesc = ViewBindings.findChildViewById(rootView, id);
            if (fileOptionDesc == null) {
                break missingId;
            }

            id = R.id.tv_goto_app;
            TextView gotoAppView = ViewBindings.findChildViewById(rootView, id);
            if (gotoAppView == null) {
                break missingId;
            }

            id = R.id.tv_status_info;
            TextView statusInfo = ViewBindings.findChildViewById(rootView, id);
            if (statusInfo == null) {
                break missingId;
            }

            id = R.id.tv_unbind;
            TextView unbindView = ViewBindings.findChildViewById(rootView, id);
            if (unbindView == null) {
                break missingId;
            }

            // Reached only when all five children are found.
            return new FragmentFileUploadDownloadLayoutBinding((FitsLinearLayout) rootView, rootContainer,
                    recyclerView, fileOptionDesc, gotoAppView, statusInfo, unbindView);
        }
        // Reached only through a break from the labeled block above; the message carries the full
        // resource name of the missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
