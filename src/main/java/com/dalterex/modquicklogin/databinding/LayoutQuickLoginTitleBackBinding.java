/*
 * View binding for the title bar with a back button. It inflates
 * R.layout.layout_quick_login_title_back, then bind checks for the single required back-button
 * child and wraps it with the RelativeLayout root. A missing back button ends in a
 * NullPointerException naming its id.
 */
package com.dalterex.modquicklogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalterex.modquicklogin.R;

public final class LayoutQuickLoginTitleBackBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCommonBack;

  public LayoutQuickLoginTitleBackBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCommonBack) {
    this.rootView = rootView;
    this.ivCommonBack = ivCommonBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuickLoginTitleBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuickLoginTitleBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and then adds the root to the parent only on request; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_quick_login_title_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuickLoginTitleBackBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the child view if it is missing.
    int id;
    missingId: {
      // The only required child; if it is absent, control leaves the block with id set to it.
      id = R.id.iv_common_back;
      ImageView ivCommonBack = ViewBindings.findChildViewById(rootView, id);
      if (ivCommonBack == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new LayoutQuickLoginTitleBackBinding((RelativeLayout) rootView, ivCommonBack);
    }
    // Reached only when the back button is missing, so the message always names iv_common_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
