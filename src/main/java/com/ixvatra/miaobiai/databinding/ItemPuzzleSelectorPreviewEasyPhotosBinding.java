/*
 * Gives typed access to the views of the item_puzzle_selector_preview_easy_photos layout: its
 * ConstraintLayout root, two ImageViews (ivDelete, ivPhoto) and a TextView (tvType). Both inflate
 * overloads end in bind, and bind can also be called on a view tree that was inflated elsewhere.
 * bind looks up every required child by id and builds an instance only if all three are present;
 * otherwise it throws, so an instance never holds a null view.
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
import androidx.viewbinding.ViewBinding;

import com.ixvatra.miaobiai.R;

public final class ItemPuzzleSelectorPreviewEasyPhotosBinding implements ViewBinding {
  /**
   * Root of the layout, cast from the view passed to bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final TextView tvType;

  private ItemPuzzleSelectorPreviewEasyPhotosBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDelete, @NonNull ImageView ivPhoto, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivPhoto = ivPhoto;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPuzzleSelectorPreviewEasyPhotosBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached and the root's layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPuzzleSelectorPreviewEasyPhotosBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach set to false, so the inflater returns the layout root rather
    // than the parent; attaching, if requested, is done separately below.
    View root = inflater.inflate(R.layout.item_puzzle_selector_preview_easy_photos, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPuzzleSelectorPreviewEasyPhotosBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it holding the id that was not found; the
    // code after the block reports that id.
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // The cast requires the given view to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ItemPuzzleSelectorPreviewEasyPhotosBinding((ConstraintLayout) rootView, ivDelete,
          ivPhoto, tvType);
    }
    // Reached only by a break. If, for example, iv_photo is missing, id still equals
    // R.id.iv_photo, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
