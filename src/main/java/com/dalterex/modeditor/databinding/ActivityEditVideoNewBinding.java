/*
 * View binding for activity_edit_video_new. inflate builds the layout and hands it to bind, which
 * looks up ten child views by id and returns a binding whose final fields hold them together with
 * the root LinearLayout. bind checks the ids in a fixed order and stops at the first missing view.
 * Since id always holds the id looked up last, the thrown error names that view's resource.
 * Callers keep the binding and read its fields instead of looking views up again.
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
import com.dalterex.base.widget.videocrop.VideoCropSeekBar;
import com.dalterex.modeditor.R;
import com.dalterex.modeditor.video.EditVideoPlayView;

/** Binds activity_edit_video_new. */
public final class ActivityEditVideoNewBinding implements ViewBinding {
  /**
   * Exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditVideoPlayView videoPlayView;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvTotalTime;

  @NonNull
  public final VideoCropSeekBar videoCropSeekBar;

  @NonNull
  public final TextView tvDurationTip;

  @NonNull
  public final LinearLayout videoEditBar;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final TextView btnExport;

  @NonNull
  public final TextView tvVideoAiEditDone;

  /**
   * Private: instances come only from bind, once every view has been found.
   */
  private ActivityEditVideoNewBinding(@NonNull LinearLayout rootView, @NonNull EditVideoPlayView videoPlayView, @NonNull TextView tvCurrentTime, @NonNull TextView tvTotalTime, @NonNull VideoCropSeekBar videoCropSeekBar, @NonNull TextView tvDurationTip, @NonNull LinearLayout videoEditBar, @NonNull TextView btnShare, @NonNull TextView btnSave, @NonNull TextView btnExport, @NonNull TextView tvVideoAiEditDone) {
    this.rootView = rootView;
    this.videoPlayView = videoPlayView;
    this.tvCurrentTime = tvCurrentTime;
    this.tvTotalTime = tvTotalTime;
    this.videoCropSeekBar = videoCropSeekBar;
    this.tvDurationTip = tvDurationTip;
    this.videoEditBar = videoEditBar;
    this.btnShare = btnShare;
    this.btnSave = btnSave;
    this.btnExport = btnExport;
    this.tvVideoAiEditDone = tvVideoAiEditDone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The outer LinearLayout of the layout, the view to place on screen.
    return rootView;
  }

  @NonNull
  public static ActivityEditVideoNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's layout_ attributes have no parent to
    // resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditVideoNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and adds the root by hand when asked. Passing the parent
    // still lets the root's layout params be built for that parent type.
    View root = inflater.inflate(R.layout.activity_edit_video_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditVideoNewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that finds nothing breaks out of this labeled block to the error below; getting
    // through it returns the binding.
    missingId: {
      // id is set before each lookup, so after a break it names the view that was not found.
      id = R.id.video_play_view;
      EditVideoPlayView videoPlayView = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayView == null) {
        break missingId;
      }
      id = R.id.tv_current_time;
      TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }
      id = R.id.tv_total_time;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }
      id = R.id.video_crop_seek_bar;
      VideoCropSeekBar videoCropSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (videoCropSeekBar == null) {
        break missingId;
      }
      id = R.id.tv_duration_tip;
      TextView tvDurationTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationTip == null) {
        break missingId;
      }
      id = R.id.video_edit_bar;
      LinearLayout videoEditBar = ViewBindings.findChildViewById(rootView, id);
      if (videoEditBar == null) {
        break missingId;
      }
      id = R.id.btn_share;
      TextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }
      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }
      id = R.id.btn_export;
      TextView btnExport = ViewBindings.findChildViewById(rootView, id);
      if (btnExport == null) {
        break missingId;
      }
      id = R.id.tv_video_ai_edit_done;
      TextView tvVideoAiEditDone = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoAiEditDone == null) {
        break missingId;
      }
      // The layout's root must be a LinearLayout for this cast to succeed.
      return new ActivityEditVideoNewBinding((LinearLayout) rootView, videoPlayView, tvCurrentTime, tvTotalTime, videoCropSeekBar, tvDurationTip, videoEditBar, btnShare, btnSave, btnExport, tvVideoAiEditDone);
    }
    // getResourceName gives the full name in the form package:id/name, for example ending in
    // id/tv_total_time when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails inside bind itself, so a layout without a required view cannot yield a binding with a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
