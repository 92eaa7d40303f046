/*
 * Binds an inflated sy_choseimg_lay tree: a LinearLayout root plus five required descendants,
 * namely a LinearLayout, a RelativeLayout, two ImageViews and a RecyclerView. Both inflate
 * overloads end in bind. bind searches the ids in a fixed order and either builds the binding with
 * all five or throws naming the first id it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvatra.miaobiai.R;

public final class SyChoseimgLayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout choseImgLay;

  @NonNull
  public final ImageView ivChoseImg;

  @NonNull
  public final ImageView ivDeleteImg;

  /**
   * Only the view reference is held; no adapter or layout manager is set by this class.
   */
  @NonNull
  public final RecyclerView oneImageRecyclerview;

  @NonNull
  public final RelativeLayout showImgLay;

  /**
   * Private; bind is its only caller and supplies the cast root as rootView.
   */
  private SyChoseimgLayBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout choseImgLay,
      @NonNull ImageView ivChoseImg, @NonNull ImageView ivDeleteImg,
      @NonNull RecyclerView oneImageRecyclerview, @NonNull RelativeLayout showImgLay) {
    this.rootView = rootView;
    this.choseImgLay = choseImgLay;
    this.ivChoseImg = ivChoseImg;
    this.ivDeleteImg = ivDeleteImg;
    this.oneImageRecyclerview = oneImageRecyclerview;
    this.showImgLay = showImgLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SyChoseimgLayBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyChoseimgLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so the inflater hands back the new root rather than the parent;
    // attaching, if asked, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.sy_choseimg_lay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to LinearLayout only after all five searches, so a root of another type fails
   * with ClassCastException at construction.
   */
  @NonNull
  public static SyChoseimgLayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.chose_img_lay;
      LinearLayout choseImgLay = rootView.findViewById(id);
      if (choseImgLay == null) {
        break missingId;
      }

      // Example: with chose_img_lay found but iv_chose_img missing, id stays R.id.iv_chose_img,
      // and the three later searches are skipped.
      id = R.id.iv_chose_img;
      ImageView ivChoseImg = rootView.findViewById(id);
      if (ivChoseImg == null) {
        break missingId;
      }

      id = R.id.iv_delete_img;
      ImageView ivDeleteImg = rootView.findViewById(id);
      if (ivDeleteImg == null) {
        break missingId;
      }

      id = R.id.one_image_recyclerview;
      RecyclerView oneImageRecyclerview = rootView.findViewById(id);
      if (oneImageRecyclerview == null) {
        break missingId;
      }

      id = R.id.show_img_lay;
      RelativeLayout showImgLay = rootView.findViewById(id);
      if (showImgLay == null) {
        break missingId;
      }

      return new SyChoseimgLayBinding((LinearLayout) rootView, choseImgLay, ivChoseImg, ivDeleteImg,
          oneImageRecyclerview, showImgLay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
