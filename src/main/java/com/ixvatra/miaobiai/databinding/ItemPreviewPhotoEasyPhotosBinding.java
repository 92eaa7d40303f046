/*
 * Binds the item_preview_photo_easy_photos layout, rooted in a RelativeLayout, to a
 * SubsamplingScaleImageView, a PhotoView and an ImageView, each required. inflate creates the tree
 * and hands it to bind. bind checks the three ids in that order and throws, naming the first
 * absent one.
 */
package com.ixvatra.miaobiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.chrisbanes.photoview.PhotoView;
import com.ixvatra.miaobiai.R;

public final class ItemPreviewPhotoEasyPhotosBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SubsamplingScaleImageView ivLongPhoto;

  @NonNull
  public final PhotoView ivPhotoView;

  @NonNull
  public final ImageView ivPlay;

  private ItemPreviewPhotoEasyPhotosBinding(@NonNull RelativeLayout rootView,
      @NonNull SubsamplingScaleImageView ivLongPhoto, @NonNull PhotoView ivPhotoView,
      @NonNull ImageView ivPlay) {
    this.rootView = rootView;
    this.ivLongPhoto = ivLongPhoto;
    this.ivPhotoView = ivPhotoView;
    this.ivPlay = ivPlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreviewPhotoEasyPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewPhotoEasyPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only shapes layout parameters. The addView
    // below attaches on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_preview_photo_easy_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewPhotoEasyPhotosBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_long_photo;
      // If a view has this id but is not a SubsamplingScaleImageView, this line raises
      // ClassCastException instead of the missing-view error.
      SubsamplingScaleImageView ivLongPhoto = (SubsamplingScaleImageView) rootView.findViewById(id);
      if (ivLongPhoto == null) {
        break missingId;
      }

      id = R.id.iv_photo_view;
      PhotoView ivPhotoView = (PhotoView) rootView.findViewById(id);
      if (ivPhotoView == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = (ImageView) rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      return new ItemPreviewPhotoEasyPhotosBinding((RelativeLayout) rootView, ivLongPhoto,
          ivPhotoView, ivPlay);
    }
    // Reached only through a break, so id names the first missing child. If iv_photo_view is
    // absent, the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
