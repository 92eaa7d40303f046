/*
 * Binds an inflated sy_styletype_lay tree, holding its LinearLayout root, an ImageView and a
 * RecyclerView; bind finds the two by id in order and throws naming the first absent one.
 */
package com.ixvatra.miaobiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvatra.miaobiai.R;

public final class SyStyletypeLayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTishi;

  @NonNull
  public final RecyclerView oneAllstyleRecyclerview;

  /**
   * Reached only from bind once both views are known to exist.
   */
  private SyStyletypeLayBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTishi,
      @NonNull RecyclerView oneAllstyleRecyclerview) {
    this.rootView = rootView;
    this.ivTishi = ivTishi;
    this.oneAllstyleRecyclerview = oneAllstyleRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SyStyletypeLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyStyletypeLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with attach false so it returns this layout's root. addView follows
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.sy_styletype_lay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The LinearLayout cast on the root is applied only when constructing the result, after both
   * searches succeed.
   */
  @NonNull
  public static SyStyletypeLayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If iv_tishi is missing, id keeps R.id.iv_tishi and one_allstyle_recyclerview is not
      // searched.
      id = R.id.iv_tishi;
      ImageView ivTishi = rootView.findViewById(id);
      if (ivTishi == null) {
        break missingId;
      }

      id = R.id.one_allstyle_recyclerview;
      RecyclerView oneAllstyleRecyclerview = rootView.findViewById(id);
      if (oneAllstyleRecyclerview == null) {
        break missingId;
      }

      return new SyStyletypeLayBinding((LinearLayout) rootView, ivTishi, oneAllstyleRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
