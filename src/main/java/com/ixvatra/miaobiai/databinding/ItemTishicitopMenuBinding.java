/*
 * Binds the item_tishicitop_menu layout: a LinearLayout root holding a RelativeLayout bgLay, an
 * ImageView, a nested LinearLayout middle and a TextView. The inflate overloads inflate the layout
 * detached, optionally add it to a parent, and then call bind. bind finds the four children one id
 * at a time and returns a binding only when all of them exist. Otherwise it throws a
 * NullPointerException naming the first absent id, so no returned instance has a null field.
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

public final class ItemTishicitopMenuBinding implements ViewBinding {
  /**
   * Root of the layout; getRoot returns it, typed as LinearLayout.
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

  private ItemTishicitopMenuBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout bgLay,
      @NonNull ImageView ivItemImg, @NonNull LinearLayout middle, @NonNull TextView nameImgTv) {
    this.rootView = rootView;
    this.bgLay = bgLay;
    this.ivItemImg = ivItemImg;
    this.middle = middle;
    this.nameImgTv = nameImgTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTishicitopMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTishicitopMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned view is the layout root that bind later casts
    // to LinearLayout.
    View root = inflater.inflate(R.layout.item_tishicitop_menu, parent, false);
    if (attachToParent) {
      // Assumes parent is non-null whenever attachToParent is true; otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTishicitopMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id records which lookup is in progress, so breaking out of this block tells the code after
    // it which view was missing. For example, when middle is absent, id equals R.id.middle and
    // name_img_tv is never searched.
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

      // Runs only after all four lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ItemTishicitopMenuBinding((LinearLayout) rootView, bgLay, ivItemImg, middle,
          nameImgTv);
    }
    // Looks up the resource name of the failing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
