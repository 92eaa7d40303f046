/*
 * Binds the item_style_menu layout, whose LinearLayout root holds two RelativeLayouts (bgLay,
 * styleBotLay), an ImageView, a nested LinearLayout called middle and a TextView. The inflate
 * overloads create the view tree and hand it to bind. bind looks up the five children by id in
 * declaration order and builds the binding only after the last lookup succeeds. A missing child
 * ends bind with a NullPointerException that names its resource, so callers can rely on every
 * field being set.
 */
package com.ixvatra.miaobiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvatra.miaobiai.R;

public final class ItemStyleMenuBinding implements ViewBinding {
  /**
   * Layout root, cast from bind's argument and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bgLay;

  @NonNull
  public final ImageView ivItemImg;

  @NonNull
  public final LinearLayout middle;

  @NonNull
  public final TextView nameImgTv;

  @NonNull
  public final RelativeLayout styleBotLay;

  private ItemStyleMenuBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout bgLay,
      @NonNull ImageView ivItemImg, @NonNull LinearLayout middle, @NonNull TextView nameImgTv,
      @NonNull RelativeLayout styleBotLay) {
    this.rootView = rootView;
    this.bgLay = bgLay;
    this.ivItemImg = ivItemImg;
    this.middle = middle;
    this.nameImgTv = nameImgTv;
    this.styleBotLay = styleBotLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStyleMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives the root no parent, so it is returned detached and its layout params are not generated
    // for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStyleMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that root is always the layout's own LinearLayout, which the
    // cast in bind depends on.
    View root = inflater.inflate(R.layout.item_style_menu, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStyleMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Five lookups run in sequence, and each one updates id first. If name_img_tv is missing, the
    // break happens with id equal to R.id.name_img_tv, and style_bot_lay is never searched.
    missingId: {
      id = R.id.bg_lay;
      RelativeLayout bgLay = rootView.findViewById(id);
      if (bgLay == null) {
        break missingId;
      }

      id = R.id.iv_item_img;
      ImageView ivItemImg = rootView.findViewById(id);
      if (ivItemImg == null) {
        break missingId;
      }

      id = R.id.middle;
      LinearLayout middle = rootView.findViewById(id);
      if (middle == null) {
        break missingId;
      }

      id = R.id.name_img_tv;
      TextView nameImgTv = rootView.findViewById(id);
      if (nameImgTv == null) {
        break missingId;
      }

      id = R.id.style_bot_lay;
      RelativeLayout styleBotLay = rootView.findViewById(id);
      if (styleBotLay == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ItemStyleMenuBinding((LinearLayout) rootView, bgLay, ivItemImg, middle, nameImgTv,
          styleBotLay);
    }
    // Converts the failing id into a resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
