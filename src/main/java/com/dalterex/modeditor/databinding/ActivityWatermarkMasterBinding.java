/*
 * Gives typed access to the twenty views of the activity_watermark_master layout, whose root is a
 * LinearLayout. bind resolves them in a fixed order, stopping at the first absent id and throwing
 * a NullPointerException that names it; otherwise it hands all twenty to the private constructor,
 * so no public field of a returned instance is null. Both inflate methods route through bind, so
 * they share that check.
 */
package com.dalterex.modeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalterex.modeditor.R;

/** Binds activity_watermark_master. */
public final class ActivityWatermarkMasterBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout; it is the same object bind was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final TextView saveView;

  /**
   * tplContainerView is a FrameLayout and tplListView a RecyclerView; the binding only holds them,
   * and filling them is left to callers.
   */
  @NonNull
  public final FrameLayout tplContainerView;

  @NonNull
  public final RecyclerView tplListView;

  /**
   * Each ll...Setting LinearLayout is paired by name with the views after it, but bind finds every
   * view by id from the root, so nothing here requires those views to sit inside that
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout llLocationSetting;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final LinearLayout llWeatherSetting;

  @NonNull
  public final ImageView ivWeather;

  @NonNull
  public final TextView tvWeather;

  @NonNull
  public final LinearLayout llFestivalSetting;

  @NonNull
  public final ImageView ivFestival;

  @NonNull
  public final TextView tvFestival;

  @NonNull
  public final LinearLayout llDeviceModelSetting;

  /**
   * The three CheckBox fields are bound like any other view; their checked state is whatever the
   * layout sets, since bind does not touch it.
   */
  @NonNull
  public final CheckBox cbDeviceModel;

  @NonNull
  public final LinearLayout llAvatarSetting;

  @NonNull
  public final CheckBox cbAvatar;

  @NonNull
  public final LinearLayout llSignatureSetting;

  @NonNull
  public final CheckBox cbSignature;

  @NonNull
  public final ImageView ivSignatureTag;

  /**
   * etSignature is an EditText; reading or limiting its text is done outside this binding.
   */
  @NonNull
  public final EditText etSignature;

  /**
   * Parameters follow the same order as the lookups in bind; since several share a type, such as
   * four LinearLayouts and three CheckBoxes, swapping two arguments would still compile, so keep
   * both lists aligned when adding a view.
   */
  private ActivityWatermarkMasterBinding(@NonNull LinearLayout rootView, @NonNull ImageView backView, @NonNull TextView saveView, @NonNull FrameLayout tplContainerView, @NonNull RecyclerView tplListView, @NonNull LinearLayout llLocationSetting, @NonNull TextView tvLocation, @NonNull LinearLayout llWeatherSetting, @NonNull ImageView ivWeather, @NonNull TextView tvWeather, @NonNull LinearLayout llFestivalSetting, @NonNull ImageView ivFestival, @NonNull TextView tvFestival, @NonNull LinearLayout llDeviceModelSetting, @NonNull CheckBox cbDeviceModel, @NonNull LinearLayout llAvatarSetting, @NonNull CheckBox cbAvatar, @NonNull LinearLayout llSignatureSetting, @NonNull CheckBox cbSignature, @NonNull ImageView ivSignatureTag, @NonNull EditText etSignature) {
    this.rootView = rootView;
    this.backView = backView;
    this.saveView = saveView;
    this.tplContainerView = tplContainerView;
    this.tplListView = tplListView;
    this.llLocationSetting = llLocationSetting;
    this.tvLocation = tvLocation;
    this.llWeatherSetting = llWeatherSetting;
    this.ivWeather = ivWeather;
    this.tvWeather = tvWeather;
    this.llFestivalSetting = llFestivalSetting;
    this.ivFestival = ivFestival;
    this.tvFestival = tvFestival;
    this.llDeviceModelSetting = llDeviceModelSetting;
    this.cbDeviceModel = cbDeviceModel;
    this.llAvatarSetting = llAvatarSetting;
    this.cbAvatar = cbAvatar;
    this.llSignatureSetting = llSignatureSetting;
    this.cbSignature = cbSignature;
    this.ivSignatureTag = ivSignatureTag;
    this.etSignature = etSignature;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWatermarkMasterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWatermarkMasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching, so the root always reaches this point unattached
    // and addView alone decides attachment; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_watermark_master, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWatermarkMasterBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the code after the block can report which id failed.
    int id;
    missingId: {
      // Example: if the layout had every view up to cbAvatar but lacked ll_signature_setting, the
      // block breaks there, id equals R.id.ll_signature_setting, the message names that resource,
      // and the later views are not searched.
      id = R.id.back_view;
      ImageView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }
      id = R.id.save_view;
      TextView saveView = ViewBindings.findChildViewById(rootView, id);
      if (saveView == null) {
        break missingId;
      }
      id = R.id.tpl_container_view;
      FrameLayout tplContainerView = ViewBindings.findChildViewById(rootView, id);
      if (tplContainerView == null) {
        break missingId;
      }
      id = R.id.tpl_list_view;
      RecyclerView tplListView = ViewBindings.findChildViewById(rootView, id);
      if (tplListView == null) {
        break missingId;
      }
      id = R.id.ll_location_setting;
      LinearLayout llLocationSetting = ViewBindings.findChildViewById(rootView, id);
      if (llLocationSetting == null) {
        break missingId;
      }
      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }
      id = R.id.ll_weather_setting;
      LinearLayout llWeatherSetting = ViewBindings.findChildViewById(rootView, id);
      if (llWeatherSetting == null) {
        break missingId;
      }
      id = R.id.iv_weather;
      ImageView ivWeather = ViewBindings.findChildViewById(rootView, id);
      if (ivWeather == null) {
        break missingId;
      }
      id = R.id.tv_weather;
      TextView tvWeather = ViewBindings.findChildViewById(rootView, id);
      if (tvWeather == null) {
        break missingId;
      }
      id = R.id.ll_festival_setting;
      LinearLayout llFestivalSetting = ViewBindings.findChildViewById(rootView, id);
      if (llFestivalSetting == null) {
        break missingId;
      }
      id = R.id.iv_festival;
      ImageView ivFestival = ViewBindings.findChildViewById(rootView, id);
      if (ivFestival == null) {
        break missingId;
      }
      id = R.id.tv_festival;
      TextView tvFestival = ViewBindings.findChildViewById(rootView, id);
      if (tvFestival == null) {
        break missingId;
      }
      id = R.id.ll_device_model_setting;
      LinearLayout llDeviceModelSetting = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceModelSetting == null) {
        break missingId;
      }
      id = R.id.cb_device_model;
      CheckBox cbDeviceModel = ViewBindings.findChildViewById(rootView, id);
      if (cbDeviceModel == null) {
        break missingId;
      }
      id = R.id.ll_avatar_setting;
      LinearLayout llAvatarSetting = ViewBindings.findChildViewById(rootView, id);
      if (llAvatarSetting == null) {
        break missingId;
      }
      id = R.id.cb_avatar;
      CheckBox cbAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cbAvatar == null) {
        break missingId;
      }
      id = R.id.ll_signature_setting;
      LinearLayout llSignatureSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSignatureSetting == null) {
        break missingId;
      }
      id = R.id.cb_signature;
      CheckBox cbSignature = ViewBindings.findChildViewById(rootView, id);
      if (cbSignature == null) {
        break missingId;
      }
      id = R.id.iv_signature_tag;
      ImageView ivSignatureTag = ViewBindings.findChildViewById(rootView, id);
      if (ivSignatureTag == null) {
        break missingId;
      }
      id = R.id.et_signature;
      EditText etSignature = ViewBindings.findChildViewById(rootView, id);
      if (etSignature == null) {
        break missingId;
      }
      // Only reached after all twenty lookups succeed; throws ClassCastException if rootView is
      // not a LinearLayout.
      return new ActivityWatermarkMasterBinding((LinearLayout) rootView, backView, saveView, tplContainerView, tplListView, llLocationSetting, tvLocation, llWeatherSetting, ivWeather, tvWeather, llFestivalSetting, ivFestival, tvFestival, llDeviceModelSetting, cbDeviceModel, llAvatarSetting, cbAvatar, llSignatureSetting, cbSignature, ivSignatureTag, etSignature);
    }
    // Resolves the recorded id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
