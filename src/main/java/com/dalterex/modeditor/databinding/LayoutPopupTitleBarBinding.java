/*
 * Binds layout_popup_title_bar, a RelativeLayout root with two ImageViews and a TextView. bind is
 * also called by PopupBottomSpeedSelectBinding on an included copy of this layout, so the three
 * views it requires here are required wherever the layout is included.
 */
package com.dalterex.modeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalterex.modeditor.R;

/** Binds layout_popup_title_bar. */
public final class LayoutPopupTitleBarBinding implements ViewBinding {
  /**
   * getRoot returns this RelativeLayout; for the included copy it is the view found under
   * title_bar.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView btnConfirm;

  /**
   * Only bind constructs instances, after btnClose, tvTitle and btnConfirm are all found.
   */
  private LayoutPopupTitleBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnClose, @NonNull TextView tvTitle, @NonNull ImageView btnConfirm) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.tvTitle = tvTitle;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopupTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopupTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; the optional attach follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_popup_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopupTitleBarBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run btnClose, tvTitle, btnConfirm; the first null breaks out with id still set
    // to that view's id.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.btn_confirm;
      ImageView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }
      // Throws ClassCastException unless rootView is a RelativeLayout, which also applies to the
      // view passed in by an including binding.
      return new LayoutPopupTitleBarBinding((RelativeLayout) rootView, btnClose, tvTitle, btnConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
