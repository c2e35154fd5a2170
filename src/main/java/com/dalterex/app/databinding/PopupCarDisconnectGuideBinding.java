/*
 * Binds the car-disconnect guide popup: a LinearLayout root holding a close ImageView and the
 * tv_time_close TextView. Only bind is offered. It looks up both children under the root and
 * passes them, with the cast root, to the public constructor.
 */
package com.dalterex.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalterex.app.R;

public final class PopupCarDisconnectGuideBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvTimeClose;

    public PopupCarDisconnectGuideBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
                                          @NonNull TextView tvTimeClose) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvTimeClose = tvTimeClose;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupCarDisconnectGuideBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that, when one returns null, the exception names
        // the id that was missing. The close view is checked first, so if both views are missing
        // only iv_close is reported.
        int id = R.id.iv_close;
        ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
        if (ivClose != null) {
            id = R.id.tv_time_close;
            TextView tvTimeClose = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeClose != null) {
                return new PopupCarDisconnectGuideBinding((LinearLayout) rootView, ivClose, tvTimeClose);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
