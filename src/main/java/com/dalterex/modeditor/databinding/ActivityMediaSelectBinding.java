/*
 * Holds typed references to the five required views of the activity_media_select layout, whose
 * root is a LinearLayout. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or pass an existing view tree straight to bind. bind resolves
 * every view by id and either returns a fully populated instance or throws, so a returned binding
 * never has a null field.
 */
package com.dalterex.modeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalterex.modeditor.R;

/** Binds activity_media_select. */
public final class ActivityMediaSelectBinding implements ViewBinding {
  /**
   * Root of the bound tree; getRoot returns it typed as LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView tvAlbumName;

  @NonNull
  public final ImageView btnAlbum;

  @NonNull
  public final RecyclerView rvMedia;

  @NonNull
  public final TextView tvNext;

  /**
   * Private, so every instance comes from bind after all five lookups have succeeded.
   */
  private ActivityMediaSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull TextView tvAlbumName, @NonNull ImageView btnAlbum, @NonNull RecyclerView rvMedia, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.tvAlbumName = tvAlbumName;
    this.btnAlbum = btnAlbum;
    this.rvMedia = rvMedia;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMediaSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout parameters from a container and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so the parent only supplies layout
    // parameters; the addView below does the attaching and needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_media_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediaSelectBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so after a break it names the first
    // missing view.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }
      id = R.id.tv_album_name;
      TextView tvAlbumName = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumName == null) {
        break missingId;
      }
      id = R.id.btn_album;
      ImageView btnAlbum = ViewBindings.findChildViewById(rootView, id);
      if (btnAlbum == null) {
        break missingId;
      }
      id = R.id.rv_media;
      RecyclerView rvMedia = ViewBindings.findChildViewById(rootView, id);
      if (rvMedia == null) {
        break missingId;
      }
      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }
      // Reached only when all five views exist; the cast throws ClassCastException if rootView is
      // not a LinearLayout.
      return new ActivityMediaSelectBinding((LinearLayout) rootView, btnBack, tvAlbumName, btnAlbum, rvMedia, tvNext);
    }
    // Reached only through a break; turns the failing id into its resource name so the exception
    // message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
