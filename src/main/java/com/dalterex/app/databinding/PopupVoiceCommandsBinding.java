/*
 * Binds the voice-commands popup: a LinearLayout root holding a close ImageView and the ll_content
 * LinearLayout. bind looks them up in that order and hands them, with the cast root, to the public
 * constructor.
 */
package com.dalterex.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalterex.app.R;

public final class PopupVoiceCommandsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout llContent;

    public PopupVoiceCommandsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
                                     @NonNull LinearLayout llContent) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.llContent = llContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupVoiceCommandsBinding bind(@NonNull View rootView) {
        int id = R.id.iv_close;
        ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
        if (ivClose != null) {
            id = R.id.ll_content;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent != null) {
                return new PopupVoiceCommandsBinding((LinearLayout) rootView, ivClose, llContent);
            }
        }
        // Reached when either lookup returned null. getResourceName turns the last id tried into
        // its resource name for the message. A root that is not a LinearLayout passes both lookups
        // and fails at the cast instead.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
