/*
 * Binds the icon-and-source sub-layout, whose root is a RelativeLayout holding a dislike image, a
 * FrameLayout for that image, an icon image and a source text. It can be inflated on its own, but
 * the item bindings in this package call bind on a container they have already found by id. bind
 * checks four child ids in order and throws on the first one that is missing.
 */
package com.ixvatra.miaobiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvatra.miaobiai.R;

public final class ListitemAdIconSourceLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind takes it from the cast root, not from a lookup.
   */
  @NonNull
  public final RelativeLayout iconSourceLayout;

  @NonNull
  public final ImageView ivListitemDislike;

  /**
   * Found by its own id; bind does not verify that ivListitemDislike actually sits inside it.
   */
  @NonNull
  public final FrameLayout ivListitemDislikeLayout;

  @NonNull
  public final ImageView ivListitemIcon;

  @NonNull
  public final TextView tvListitemAdSource;

  private ListitemAdIconSourceLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout iconSourceLayout, @NonNull ImageView ivListitemDislike,
      @NonNull FrameLayout ivListitemDislikeLayout, @NonNull ImageView ivListitemIcon,
      @NonNull TextView tvListitemAdSource) {
    this.rootView = rootView;
    this.iconSourceLayout = iconSourceLayout;
    this.ivListitemDislike = ivListitemDislike;
    this.ivListitemDislikeLayout = ivListitemDislikeLayout;
    this.ivListitemIcon = ivListitemIcon;
    this.tvListitemAdSource = tvListitemAdSource;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemAdIconSourceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemAdIconSourceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the sub-layout's own root, which bind casts to RelativeLayout;
    // the parent only supplies layout parameters at this point.
    View root = inflater.inflate(R.layout.listitem_ad_icon_source_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemAdIconSourceLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException before any id is checked; this field needs no id because it is the root
      // itself.
      RelativeLayout iconSourceLayout = (RelativeLayout) rootView;
      id = R.id.iv_listitem_dislike;
      ImageView ivListitemDislike = rootView.findViewById(id);
      if (ivListitemDislike == null) {
        break missingId;
      }

      id = R.id.iv_listitem_dislike_layout;
      FrameLayout ivListitemDislikeLayout = rootView.findViewById(id);
      if (ivListitemDislikeLayout == null) {
        break missingId;
      }

      id = R.id.iv_listitem_icon;
      ImageView ivListitemIcon = rootView.findViewById(id);
      if (ivListitemIcon == null) {
        break missingId;
      }

      id = R.id.tv_listitem_ad_source;
      TextView tvListitemAdSource = rootView.findViewById(id);
      if (tvListitemAdSource == null) {
        break missingId;
      }

      return new ListitemAdIconSourceLayoutBinding((RelativeLayout) rootView, iconSourceLayout,
          ivListitemDislike, ivListitemDislikeLayout, ivListitemIcon, tvListitemAdSource);
    }
    // Reached only via break, with id still holding the lookup that returned null; for example, it
    // is R.id.iv_listitem_icon if the dislike image and its layout were found but the icon was
    // not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
