/*
 * Binds the item_rv_photos_easy_photos layout to typed fields: a ConstraintLayout root holding the
 * app's PressedImageView, a play ImageView, a RelativeLayout preview container, two TextViews and
 * a plain View. Inflation through either inflate overload always finishes in bind, which finds the
 * six children in a fixed order. If any of them is absent, bind throws a NullPointerException that
 * names the first missing id. A successful bind therefore always yields an object whose public
 * fields are all non-null and all belong to one view tree.
 */
package com.ixvatra.miaobiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.photo.ui.widget.PressedImageView;

public final class ItemRvPhotosEasyPhotosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's own PressedImageView, so the matching element in the layout must be that
   * class or a subclass of it.
   */
  @NonNull
  public final PressedImageView ivPhoto;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final RelativeLayout layPreview;

  @NonNull
  public final TextView tvSelector;

  @NonNull
  public final TextView tvType;

  /**
   * Held as a plain View, so callers get only the View API unless they cast it.
   */
  @NonNull
  public final View vSelector;

  private ItemRvPhotosEasyPhotosBinding(@NonNull ConstraintLayout rootView,
      @NonNull PressedImageView ivPhoto, @NonNull ImageView ivPlay,
      @NonNull RelativeLayout layPreview, @NonNull TextView tvSelector, @NonNull TextView tvType,
      @NonNull View vSelector) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.ivPlay = ivPlay;
    this.layPreview = layPreview;
    this.tvSelector = tvSelector;
    this.tvType = tvType;
    this.vSelector = vSelector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvPhotosEasyPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached item: no parent is given, and nothing is added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvPhotosEasyPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent, even with attach set to false, lets the inflater build layout params suited
    // to that parent's type before the optional addView below.
    View root = inflater.inflate(R.layout.item_rv_photos_easy_photos, parent, false);
    if (attachToParent) {
      // parent is nullable in the signature, but a null parent combined with attachToParent true
      // throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvPhotosEasyPhotosBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first failed lookup breaks out with id still set to that view's id. For example, when
    // lay_preview is absent, the later tv_selector, tv_type and v_selector lookups never run.
    missingId: {
      id = R.id.iv_photo;
      PressedImageView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.lay_preview;
      RelativeLayout layPreview = rootView.findViewById(id);
      if (layPreview == null) {
        break missingId;
      }

      id = R.id.tv_selector;
      TextView tvSelector = rootView.findViewById(id);
      if (tvSelector == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.v_selector;
      View vSelector = rootView.findViewById(id);
      if (vSelector == null) {
        break missingId;
      }

      // The constructor is only reached when all six lookups succeeded; the root must be a
      // ConstraintLayout, or the cast throws ClassCastException.
      return new ItemRvPhotosEasyPhotosBinding((ConstraintLayout) rootView, ivPhoto, ivPlay,
          layPreview, tvSelector, tvType, vSelector);
    }
    // Turns the id left by the break into its resource name, so the message names the missing view
    // instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
