/*
 * Binds the item_dialog_album_items_easy_photos layout, rooted in a ConstraintLayout, to fields
 * for a Guideline, two ImageViews and two TextViews. inflate creates the view tree and passes it
 * to bind. bind checks each required id in turn and throws a NullPointerException naming the first
 * one it cannot find. The root itself is also exposed as mRootView.
 */
package com.ixvatra.miaobiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.ixvatra.miaobiai.R;

public final class ItemDialogAlbumItemsEasyPhotosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivAlbumCover;

  @NonNull
  public final ImageView ivSelected;

  /**
   * Holds the same object as rootView and getRoot, and needs no lookup because it is the root.
   */
  @NonNull
  public final ConstraintLayout mRootView;

  @NonNull
  public final TextView tvAlbumName;

  @NonNull
  public final TextView tvAlbumPhotosCount;

  private ItemDialogAlbumItemsEasyPhotosBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ImageView ivAlbumCover, @NonNull ImageView ivSelected,
      @NonNull ConstraintLayout mRootView, @NonNull TextView tvAlbumName,
      @NonNull TextView tvAlbumPhotosCount) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ivAlbumCover = ivAlbumCover;
    this.ivSelected = ivSelected;
    this.mRootView = mRootView;
    this.tvAlbumName = tvAlbumName;
    this.tvAlbumPhotosCount = tvAlbumPhotosCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogAlbumItemsEasyPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogAlbumItemsEasyPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the parent's layout parameters still apply. Attaching
    // happens below only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_dialog_album_items_easy_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogAlbumItemsEasyPhotosBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id set to the view just searched for, so the exception
    // message names exactly that id.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = (Guideline) rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_album_cover;
      ImageView ivAlbumCover = (ImageView) rootView.findViewById(id);
      if (ivAlbumCover == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = (ImageView) rootView.findViewById(id);
      if (ivSelected == null) {
        break missingId;
      }

      // This cast runs between lookups. A root that is not a ConstraintLayout therefore fails with
      // ClassCastException before tv_album_name and tv_album_photos_count are checked.
      ConstraintLayout mRootView = (ConstraintLayout) rootView;

      id = R.id.tv_album_name;
      TextView tvAlbumName = (TextView) rootView.findViewById(id);
      if (tvAlbumName == null) {
        break missingId;
      }

      id = R.id.tv_album_photos_count;
      TextView tvAlbumPhotosCount = (TextView) rootView.findViewById(id);
      if (tvAlbumPhotosCount == null) {
        break missingId;
      }

      return new ItemDialogAlbumItemsEasyPhotosBinding((ConstraintLayout) rootView, guideline,
          ivAlbumCover, ivSelected, mRootView, tvAlbumName, tvAlbumPhotosCount);
    }
    // Turns the numeric id into its package:type/entry name so the error shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
