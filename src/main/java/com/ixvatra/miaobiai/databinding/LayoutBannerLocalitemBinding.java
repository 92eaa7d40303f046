/*
 * Gives typed access to the layout_banner_localitem layout: a RelativeLayout root with a
 * description TextView and an ImageView. Inflation through either overload always finishes in
 * bind. bind looks up banner_desc_tv and then iv_image, and throws a NullPointerException naming
 * whichever is missing first, so returned bindings never hold nulls.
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
import androidx.viewbinding.ViewBinding;

import com.ixvatra.miaobiai.R;

public final class LayoutBannerLocalitemBinding implements ViewBinding {
  /**
   * Root RelativeLayout returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bannerDescTv;

  @NonNull
  public final ImageView ivImage;

  private LayoutBannerLocalitemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView bannerDescTv, @NonNull ImageView ivImage) {
    this.rootView = rootView;
    this.bannerDescTv = bannerDescTv;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBannerLocalitemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result is a detached item.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBannerLocalitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that root is the RelativeLayout that bind casts.
    View root = inflater.inflate(R.layout.layout_banner_localitem, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBannerLocalitemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the id of the lookup in progress; a break takes that value to the error code below
    // the block.
    missingId: {
      id = R.id.banner_desc_tv;
      TextView bannerDescTv = rootView.findViewById(id);
      if (bannerDescTv == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new LayoutBannerLocalitemBinding((RelativeLayout) rootView, bannerDescTv, ivImage);
    }
    // Reached only when one of the two lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
