/*
 * Binds the item_zuopin_menu layout: a LinearLayout root containing a RelativeLayout bgLay, a
 * LinearLayout checkAllLay and an ImageView ivItemImg. The inflate overloads build the tree
 * detached, add it to the parent only if asked, and pass it to bind. bind checks the three ids in
 * the order bg_lay, check_all_lay, iv_item_img and throws on the first that is not found. A
 * successful call returns an instance with every field filled.
 */
package com.ixvatra.miaobiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvatra.miaobiai.R;

public final class ItemZuopinMenuBinding implements ViewBinding {
  /**
   * Root LinearLayout, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bgLay;

  @NonNull
  public final LinearLayout checkAllLay;

  @NonNull
  public final ImageView ivItemImg;

  private ItemZuopinMenuBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout bgLay,
      @NonNull LinearLayout checkAllLay, @NonNull ImageView ivItemImg) {
    this.rootView = rootView;
    this.bgLay = bgLay;
    this.checkAllLay = checkAllLay;
    this.ivItemImg = ivItemImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemZuopinMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, no layout params are generated for a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZuopinMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off so that root is the layout root, matching the LinearLayout cast in
    // bind.
    View root = inflater.inflate(R.layout.item_zuopin_menu, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZuopinMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the current lookup, so a break reports which view was missing. For example, if
    // check_all_lay is absent, id equals R.id.check_all_lay when the block is left, and
    // iv_item_img is never searched.
    missingId: {
      id = R.id.bg_lay;
      RelativeLayout bgLay = rootView.findViewById(id);
      if (bgLay == null) {
        break missingId;
      }

      id = R.id.check_all_lay;
      LinearLayout checkAllLay = rootView.findViewById(id);
      if (checkAllLay == null) {
        break missingId;
      }

      id = R.id.iv_item_img;
      ImageView ivItemImg = rootView.findViewById(id);
      if (ivItemImg == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise the cast throws ClassCastException.
      return new ItemZuopinMenuBinding((LinearLayout) rootView, bgLay, checkAllLay, ivItemImg);
    }
    // Names the missing view through its resource name rather than its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
