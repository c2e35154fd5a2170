/*
 * Binds popup_common_bottom_judge_edit, a LinearLayout root with a LimitNumberEditText and four
 * TextViews, all required. It has the same fields, lookup order and ids as
 * PopupCommonJudgeEditBinding and differs only in the layout it inflates, so changes to one can be
 * mirrored on the other. bind returns a binding only when all five views are found.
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
import com.dalterex.base.widget.LimitNumberEditText;
import com.dalterex.modeditor.R;

/** Binds popup_common_bottom_judge_edit. */
public final class PopupCommonBottomJudgeEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as LimitNumberEditText, so the generic result of findChildViewById is assigned as that
   * type; a view of another type under bnet_input would fail with ClassCastException at the
   * assignment.
   */
  @NonNull
  public final LimitNumberEditText bnetInput;

  @NonNull
  public final TextView tvErrorMsg;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Argument order matches bind's lookup order; four of the five views are TextViews, so a swapped
   * argument would still compile.
   */
  private PopupCommonBottomJudgeEditBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull LimitNumberEditText bnetInput, @NonNull TextView tvErrorMsg, @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.bnetInput = bnetInput;
    this.tvErrorMsg = tvErrorMsg;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCommonBottomJudgeEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCommonBottomJudgeEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by inflate here; addView below does it, and needs parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_common_bottom_judge_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCommonBottomJudgeEditBinding bind(@NonNull View rootView) {
    int id;
    // Example: with bnet_input missing, id holds R.id.bnet_input when the block breaks, and
    // tv_error_msg, tv_cancel and tv_confirm are never searched.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.bnet_input;
      LimitNumberEditText bnetInput = ViewBindings.findChildViewById(rootView, id);
      if (bnetInput == null) {
        break missingId;
      }
      id = R.id.tv_error_msg;
      TextView tvErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMsg == null) {
        break missingId;
      }
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }
      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }
      // Requires a LinearLayout root, or the cast throws ClassCastException.
      return new PopupCommonBottomJudgeEditBinding((LinearLayout) rootView, tvTitle, bnetInput, tvErrorMsg, tvCancel, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
