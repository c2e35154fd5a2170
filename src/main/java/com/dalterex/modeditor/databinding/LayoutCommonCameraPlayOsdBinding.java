/*
 * Binds the layout_common_camera_play_osd layout, a FrameLayout root with one required
 * ProgressBar, waitProgress. inflate builds the tree and bind checks for wait_progress, returning
 * a binding or throwing a NullPointerException with the id's resource name.
 */
package com.dalterex.modeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalterex.modeditor.R;

/** Binds layout_common_camera_play_osd. */
public final class LayoutCommonCameraPlayOsdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar waitProgress;

  /**
   * Private; instances exist only after bind has found the ProgressBar.
   */
  private LayoutCommonCameraPlayOsdBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar waitProgress) {
    this.rootView = rootView;
    this.waitProgress = waitProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonCameraPlayOsdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonCameraPlayOsdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach; attaching is left to addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_common_camera_play_osd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonCameraPlayOsdBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break here always reports wait_progress.
    missingId: {
      id = R.id.wait_progress;
      ProgressBar waitProgress = ViewBindings.findChildViewById(rootView, id);
      if (waitProgress == null) {
        break missingId;
      }
      // The root must be a FrameLayout for this cast to succeed.
      return new LayoutCommonCameraPlayOsdBinding((FrameLayout) rootView, waitProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
