/*
 * Binds the item_preview_selected_photos_easy_photos layout, rooted in a FrameLayout, to a
 * PressedImageView, a TextView and a plain View, all required. Both inflate overloads end in bind,
 * which finds each view by id and throws a NullPointerException naming the first one missing.
 */
package com.ixvatra.miaobiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.photo.ui.widget.PressedImageView;

public final class ItemPreviewSelectedPhotosEasyPhotosBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PressedImageView ivPhoto;

  @NonNull
  public final TextView tvType;

  /**
   * Kept as a plain View, so bind needs no cast for it and any view type with this id is accepted.
   */
  @NonNull
  public final View vSelector;

  private ItemPreviewSelectedPhotosEasyPhotosBinding(@NonNull FrameLayout rootView,
      @NonNull PressedImageView ivPhoto, @NonNull TextView tvType, @NonNull View vSelector) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.tvType = tvType;
    this.vSelector = vSelector;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreviewSelectedPhotosEasyPhotosBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewSelectedPhotosEasyPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is applied by the addView below, not by the inflater, so a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_preview_selected_photos_easy_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewSelectedPhotosEasyPhotosBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every null check share one exit, where id records which lookup
    // failed.
    missingId: {
      id = R.id.iv_photo;
      PressedImageView ivPhoto = (PressedImageView) rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = (TextView) rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.v_selector;
      View vSelector = rootView.findViewById(id);
      if (vSelector == null) {
        break missingId;
      }

      // The FrameLayout cast runs after all three lookups, so a missing child is reported even if
      // the root type is also wrong.
      return new ItemPreviewSelectedPhotosEasyPhotosBinding((FrameLayout) rootView, ivPhoto,
          tvType, vSelector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
