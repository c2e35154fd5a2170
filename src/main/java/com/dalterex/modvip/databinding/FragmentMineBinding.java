/*
 * Looks up 21 required child views of fragment_mine once and keeps them, together with the
 * ScrollView root, in final fields, so callers use typed fields instead of repeated findViewById
 * calls. Both inflate overloads end in bind, which does every lookup, and the private constructor
 * makes bind the only way to get an instance. bind checks the views in a fixed order and stops at
 * the first one that is missing. It turns that view's int id into a resource name for the
 * exception message.
 */
package com.dalterex.modvip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalterex.modvip.R;

/**
 * Binds fragment_mine (the "Me" tab); bind throws when a bound child is missing.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * This is the view given to bind, cast only after every lookup has succeeded, so that view has
   * to be a ScrollView or bind throws ClassCastException.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final ImageView ivActivateBanner;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCustomerService;

  @NonNull
  public final ImageView ivMeBackground;

  @NonNull
  public final ImageView ivVipCrow;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserSign;

  @NonNull
  public final TextView tvVipAction;

  @NonNull
  public final TextView tvVipTitle;

  @NonNull
  public final TextView tvVipStatus;

  @NonNull
  public final TextView tvExpired;

  @NonNull
  public final LinearLayout llVipCard;

  @NonNull
  public final LinearLayout llCustomerServiceContain;

  @NonNull
  public final ConstraintLayout clUserInfo;

  @NonNull
  public final ConstraintLayout clFeature;

  @NonNull
  public final RelativeLayout rlAccount;

  @NonNull
  public final RelativeLayout rlCustomerService;

  @NonNull
  public final RelativeLayout rlTrackList;

  @NonNull
  public final RelativeLayout rlHelp;

  @NonNull
  public final RelativeLayout rlMsg;

  @NonNull
  public final LinearLayout llMessage;

  /**
   * bind passes the views positionally in exactly this order. Many of them share a type, so two
   * swapped arguments would still compile and bind the wrong views.
   */
  private FragmentMineBinding(@NonNull ScrollView rootView,
      @NonNull ImageView ivActivateBanner,
      @NonNull ImageView ivAvatar,
      @NonNull ImageView ivCustomerService,
      @NonNull ImageView ivMeBackground,
      @NonNull ImageView ivVipCrow,
      @NonNull TextView tvUserName,
      @NonNull TextView tvUserSign,
      @NonNull TextView tvVipAction,
      @NonNull TextView tvVipTitle,
      @NonNull TextView tvVipStatus,
      @NonNull TextView tvExpired,
      @NonNull LinearLayout llVipCard,
      @NonNull LinearLayout llCustomerServiceContain,
      @NonNull ConstraintLayout clUserInfo,
      @NonNull ConstraintLayout clFeature,
      @NonNull RelativeLayout rlAccount,
      @NonNull RelativeLayout rlCustomerService,
      @NonNull RelativeLayout rlTrackList,
      @NonNull RelativeLayout rlHelp,
      @NonNull RelativeLayout rlMsg,
      @NonNull LinearLayout llMessage) {
    // Every field is final and set only here, so a binding always refers to the views it was
    // created with.
    this.rootView = rootView;
    this.ivActivateBanner = ivActivateBanner;
    this.ivAvatar = ivAvatar;
    this.ivCustomerService = ivCustomerService;
    this.ivMeBackground = ivMeBackground;
    this.ivVipCrow = ivVipCrow;
    this.tvUserName = tvUserName;
    this.tvUserSign = tvUserSign;
    this.tvVipAction = tvVipAction;
    this.tvVipTitle = tvVipTitle;
    this.tvVipStatus = tvVipStatus;
    this.tvExpired = tvExpired;
    this.llVipCard = llVipCard;
    this.llCustomerServiceContain = llCustomerServiceContain;
    this.clUserInfo = clUserInfo;
    this.clFeature = clFeature;
    this.rlAccount = rlAccount;
    this.rlCustomerService = rlCustomerService;
    this.rlTrackList = rlTrackList;
    this.rlHelp = rlHelp;
    this.rlMsg = rlMsg;
    this.llMessage = llMessage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same ScrollView as the rootView field, which satisfies ViewBinding.
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from its XML attributes, and the caller has to
    // add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view below keeps root as the inflated view for bind;
    // inflating with attach set to true would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Holds the last id tried, so after a break it identifies the missing view.
    int id;
    // The labelled block lets every failed lookup jump to the shared error code after it.
    // Returning from inside the block means all 21 views were found.
    missingId: {
      id = R.id.iv_activate_banner;
      // findChildViewById searches the root's descendants and returns null when the id is absent.
      // Only the first missing view in this order is reported: if both iv_avatar and rl_help are
      // missing, the message names iv_avatar.
      ImageView ivActivateBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivActivateBanner == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_customer_service;
      ImageView ivCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomerService == null) {
        break missingId;
      }

      id = R.id.iv_me_background;
      ImageView ivMeBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivMeBackground == null) {
        break missingId;
      }

      id = R.id.iv_vip_crow;
      ImageView ivVipCrow = ViewBindings.findChildViewById(rootView, id);
      if (ivVipCrow == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_sign;
      TextView tvUserSign = ViewBindings.findChildViewById(rootView, id);
      if (tvUserSign == null) {
        break missingId;
      }

      id = R.id.tv_vip_action;
      TextView tvVipAction = ViewBindings.findChildViewById(rootView, id);
      if (tvVipAction == null) {
        break missingId;
      }

      id = R.id.tv_vip_title;
      TextView tvVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTitle == null) {
        break missingId;
      }

      id = R.id.tv_vip_status;
      TextView tvVipStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvVipStatus == null) {
        break missingId;
      }

      id = R.id.tv_expired;
      TextView tvExpired = ViewBindings.findChildViewById(rootView, id);
      if (tvExpired == null) {
        break missingId;
      }

      id = R.id.ll_vip_card;
      LinearLayout llVipCard = ViewBindings.findChildViewById(rootView, id);
      if (llVipCard == null) {
        break missingId;
      }

      id = R.id.ll_customer_service_contain;
      LinearLayout llCustomerServiceContain = ViewBindings.findChildViewById(rootView, id);
      if (llCustomerServiceContain == null) {
        break missingId;
      }

      id = R.id.cl_user_info;
      ConstraintLayout clUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (clUserInfo == null) {
        break missingId;
      }

      id = R.id.cl_feature;
      ConstraintLayout clFeature = ViewBindings.findChildViewById(rootView, id);
      if (clFeature == null) {
        break missingId;
      }

      id = R.id.rl_account;
      RelativeLayout rlAccount = ViewBindings.findChildViewById(rootView, id);
      if (rlAccount == null) {
        break missingId;
      }

      id = R.id.rl_customer_service;
      RelativeLayout rlCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (rlCustomerService == null) {
        break missingId;
      }

      id = R.id.rl_track_list;
      RelativeLayout rlTrackList = ViewBindings.findChildViewById(rootView, id);
      if (rlTrackList == null) {
        break missingId;
      }

      id = R.id.rl_help;
      RelativeLayout rlHelp = ViewBindings.findChildViewById(rootView, id);
      if (rlHelp == null) {
        break missingId;
      }

      id = R.id.rl_msg;
      RelativeLayout rlMsg = ViewBindings.findChildViewById(rootView, id);
      if (rlMsg == null) {
        break missingId;
      }

      id = R.id.ll_message;
      LinearLayout llMessage = ViewBindings.findChildViewById(rootView, id);
      if (llMessage == null) {
        break missingId;
      }

      // The constructor call happens only after every lookup has passed.
      return new FragmentMineBinding((ScrollView) rootView, ivActivateBanner, ivAvatar, ivCustomerService, ivMeBackground, ivVipCrow, tvUserName, tvUserSign, tvVipAction, tvVipTitle, tvVipStatus, tvExpired, llVipCard, llCustomerServiceContain, clUserInfo, clFeature, rlAccount, rlCustomerService, rlTrackList, rlHelp, rlMsg, llMessage);
    }
    // getResourceName turns the int id into readable text in the form package:id/name, for example
    // ending in id/iv_avatar.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, keeps bind's @NonNull return true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
