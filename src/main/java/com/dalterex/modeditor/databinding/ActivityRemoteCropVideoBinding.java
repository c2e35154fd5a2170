/*
 * Binds the activity_remote_crop_video layout: a LinearLayout root holding a TextView and a
 * CommonCameraPlayControllerView, both required. The inflate overloads build the tree and pass its
 * root to bind, which looks up the two views in order and returns a binding only when both exist.
 */
package com.dalterex.modeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalterex.modeditor.R;
import com.dalterex.modeditor.crop.remote.play.CommonCameraPlayControllerView;

/** Binds activity_remote_crop_video. */
public final class ActivityRemoteCropVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final CommonCameraPlayControllerView ccPlayView;

  /**
   * Only bind calls this, passing views it has already checked for null.
   */
  private ActivityRemoteCropVideoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull CommonCameraPlayControllerView ccPlayView) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.ccPlayView = ccPlayView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemoteCropVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoteCropVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching happens below when requested.
    View root = inflater.inflate(R.layout.activity_remote_crop_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoteCropVideoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run tvTitle then ccPlayView; if the title view is missing the controller view is
    // never searched for, and the exception names tv_title.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.cc_play_view;
      CommonCameraPlayControllerView ccPlayView = ViewBindings.findChildViewById(rootView, id);
      if (ccPlayView == null) {
        break missingId;
      }
      // rootView must be a LinearLayout or this cast fails.
      return new ActivityRemoteCropVideoBinding((LinearLayout) rootView, tvTitle, ccPlayView);
    }
    // Builds the error text from the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
