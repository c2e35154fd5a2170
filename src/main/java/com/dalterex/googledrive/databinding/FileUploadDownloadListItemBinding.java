/*
 * View binding for a list row whose root SwipeMenuLayout holds a thumbnail, name, description and
 * status texts, a round progress bar, a content layout and a delete label. inflate builds the row
 * and hands it to bind. bind looks up each required child by id and stops at the first one that is
 * absent, throwing with that id's resource name; otherwise it returns a binding holding all of
 * them.
 */
package com.dalterex.googledrive.databinding;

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

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.dalterex.base.widget.progress.RoundProgressBar;
import com.dalterex.googledrive.R;

public final class FileUploadDownloadListItemBinding implements ViewBinding {
    @NonNull
    public final SwipeMenuLayout rootView;

    @NonNull
    public final TextView downFileDes;

    @NonNull
    public final TextView downFileName;

    @NonNull
    public final TextView downFileStatusText;

    @NonNull
    public final ImageView downFileThumb;

    @NonNull
    public final RoundProgressBar downloadProgress;

    @NonNull
    public final LinearLayout llContent;

    /**
     * The same object as rootView, since bind casts the root for both.
     */
    @NonNull
    public final SwipeMenuLayout swipeLayout;

    @NonNull
    public final TextView tvDelete;

    /**
     * Stores the views as given without checking them; bind is the path that verifies they exist.
     */
    public FileUploadDownloadListItemBinding(@NonNull SwipeMenuLayout rootView,
                                             @NonNull TextView downFileDes, @NonNull TextView downFileName,
                                             @NonNull TextView downFileStatusText, @NonNull ImageView downFileThumb,
                                             @NonNull RoundProgressBar downloadProgress, @NonNull LinearLayout llContent,
                                             @NonNull SwipeMenuLayout swipeLayout, @NonNull TextView tvDelete) {
        this.rootView = rootView;
        this.downFileDes = downFileDes;
        this.downFileName = downFileName;
        this.downFileStatusText = downFileStatusText;
        this.downFileThumb = downFileThumb;
        this.downloadProgress = downloadProgress;
        this.llContent = llContent;
        this.swipeLayout = swipeLayout;
        this.tvDelete = tvDelete;
    }

    @Override
    @NonNull
    public SwipeMenuLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FileUploadDownloadListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FileUploadDownloadListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so the returned view is the row root itself. parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.file_upload_download_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FileUploadDownloadListItemBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so when a lookup fails and breaks out of the labeled
        // block, id still holds the missing id. Example: if down_file_des is found but
        // down_file_name is not, the exception names down_file_name, and the later ids are never
        // searched.
        int id;
        missingId: {
            id = R.id.down_file_des;
            TextView downFileDes = ViewBindings.findChildViewById(rootView, id);
            if (downFileDes == null) {
                break missingId;
            }

            id = R.id.down_file_name;
            TextView downFileName = ViewBindings.findChildViewById(rootView, id);
            if (downFileName == null) {
                break missingId;
            }

            id = R.id.down_file_status_text;
            TextView downFileStatusText = ViewBindings.findChildViewById(rootView, id);
            if (downFileStatusText == null) {
                break missingId;
            }

            id = R.id.down_file_thumb;
            ImageView downFileThumb = ViewBindings.findChildViewById(rootView, id);
            if (downFileThumb == null) {
                break missingId;
            }

            id = R.id.download_progress;
            RoundProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
            if (downloadProgress == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            // No lookup here, because the root is the swipe layout. A root of another type fails
            // this cast with a ClassCastException instead of the missing-view exception.
            SwipeMenuLayout swipeLayout = (SwipeMenuLayout) rootView;

            id = R.id.tv_delete;
            TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeed.
            return new FileUploadDownloadListItemBinding((SwipeMenuLayout) rootView, downFileDes,
                    downFileName, downFileStatusText, downFileThumb, downloadProgress, llContent,
                    swipeLayout, tvDelete);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
