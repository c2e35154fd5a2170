/*
 * View binding for the quick bind-phone layout. inflate builds the view tree from
 * R.layout.layout_quick_bind_phone and passes the root to bind. bind looks up five required child
 * views by id and stores them, with the root cast to ConstraintLayout, in final fields. A missing
 * child stops construction with a NullPointerException naming the first absent id. Callers
 * therefore get either a fully filled binding or an exception.
 */
package com.dalterex.modquicklogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalterex.modquicklogin.R;

public final class LayoutQuickBindPhoneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCommonBack;

  @NonNull
  public final LinearLayout llAccount;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvOtherBind;

  @NonNull
  public final TextView tvTitle;

  public LayoutQuickBindPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCommonBack, @NonNull LinearLayout llAccount, @NonNull TextView tvHint,
      @NonNull TextView tvOtherBind, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCommonBack = ivCommonBack;
    this.llAccount = llAccount;
    this.tvHint = tvHint;
    this.tvOtherBind = tvOtherBind;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuickBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuickBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is requested, then adds the root
    // itself. The parent is still passed so its layout parameters apply. attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_quick_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuickBindPhoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first child view that is missing.
    int id;
    missingId: {
      // The lookups run in field order, so the reported id is the earliest missing one: with both
      // ll_account and tv_title absent, the message names ll_account.
      id = R.id.iv_common_back;
      ImageView ivCommonBack = ViewBindings.findChildViewById(rootView, id);
      if (ivCommonBack == null) {
        break missingId;
      }

      id = R.id.ll_account;
      LinearLayout llAccount = ViewBindings.findChildViewById(rootView, id);
      if (llAccount == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_other_bind;
      TextView tvOtherBind = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherBind == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new LayoutQuickBindPhoneBinding((ConstraintLayout) rootView, ivCommonBack, llAccount,
          tvHint, tvOtherBind, tvTitle);
    }
    // Reached only through a break, with id still holding the failed lookup; getResourceName
    // expands it to the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
