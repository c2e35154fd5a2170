/*
 * Binds popup_bottom_speed_select: a LinearLayout root holding an included title bar and a
 * PlaySpeedView. bind first finds the title bar's root by id and wraps it with
 * LayoutPopupTitleBarBinding.bind, then finds the speed view, so a binding is returned only when
 * both, and the title bar's own three views, are present.
 */
package com.dalterex.modeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalterex.base.widget.player.PlaySpeedView;
import com.dalterex.modeditor.R;

/** Binds popup_bottom_speed_select. */
public final class PopupBottomSpeedSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Exposes the included title bar as its own binding rather than as a plain view.
   */
  @NonNull
  public final LayoutPopupTitleBarBinding titleBar;

  @NonNull
  public final PlaySpeedView speedView;

  private PopupBottomSpeedSelectBinding(@NonNull LinearLayout rootView, @NonNull LayoutPopupTitleBarBinding titleBar, @NonNull PlaySpeedView speedView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.speedView = speedView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBottomSpeedSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBottomSpeedSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_bottom_speed_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBottomSpeedSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_bar;
      // Found as a plain View; the nested bind decides its type.
      View titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }
      // If a view inside the title bar is missing, this call throws its own NullPointerException
      // naming that view, before speed_view is checked.
      LayoutPopupTitleBarBinding titleBar = LayoutPopupTitleBarBinding.bind(titleBarView);
      id = R.id.speed_view;
      PlaySpeedView speedView = ViewBindings.findChildViewById(rootView, id);
      if (speedView == null) {
        break missingId;
      }
      // rootView must be a LinearLayout for this cast to succeed.
      return new PopupBottomSpeedSelectBinding((LinearLayout) rootView, titleBar, speedView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
