/*
 * Exposes the item_sign_lay layout: a RelativeLayout root, two ImageViews and a RelativeLayout
 * named typeLay. The root is stored twice: in the private rootView_, which getRoot returns, and in
 * the public rootView field. Both hold the same object, because the root is taken as-is rather
 * than found by id. bind resolves the three child ids in order and throws on the first one that is
 * missing; the inflate overloads route through bind.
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

import com.ixvatra.miaobiai.R;

public final class ItemSignLayBinding implements ViewBinding {
  /**
   * Returned by getRoot; holds the same object as the public rootView field.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final ImageView ivMenuItem;

  @NonNull
  public final ImageView ivSelImg;

  /**
   * Public alias of the root view. bind fills it by casting, without an id lookup, so it can never
   * be the reason bind fails.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout typeLay;

  private ItemSignLayBinding(@NonNull RelativeLayout rootView_, @NonNull ImageView ivMenuItem,
      @NonNull ImageView ivSelImg, @NonNull RelativeLayout rootView,
      @NonNull RelativeLayout typeLay) {
    this.rootView_ = rootView_;
    this.ivMenuItem = ivMenuItem;
    this.ivSelImg = ivSelImg;
    this.rootView = rootView;
    this.typeLay = typeLay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemSignLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is never passed to the inflater, so root is always the layout root itself.
    View root = inflater.inflate(R.layout.item_sign_lay, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignLayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the id being looked up, so a break out of this block reports exactly the view that
    // was not found.
    missingId: {
      id = R.id.iv_menu_item;
      ImageView ivMenuItem = rootView.findViewById(id);
      if (ivMenuItem == null) {
        break missingId;
      }

      id = R.id.iv_sel_img;
      ImageView ivSelImg = rootView.findViewById(id);
      if (ivSelImg == null) {
        break missingId;
      }

      // Requires the given view to be a RelativeLayout, otherwise ClassCastException. No null
      // check is needed because this view is the argument itself.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.type_lay;
      RelativeLayout typeLay = rootView.findViewById(id);
      if (typeLay == null) {
        break missingId;
      }

      // The first two RelativeLayout arguments are the same object, cast twice, which is why
      // rootView_ and rootView always compare equal.
      return new ItemSignLayBinding((RelativeLayout) rootView, ivMenuItem, ivSelImg, rootView_,
          typeLay);
    }
    // Only a break leads here; returning from the block skips it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
