/*
 * Wraps the dialog_preview_lay view tree in a holder with typed references. inflate builds the
 * tree and passes its root to bind, which looks up the single image view and creates the immutable
 * instance. The root is cast to RelativeLayout and stored as both rootView and dialogLay, so both
 * fields point to one object.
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

public final class DialogPreviewLayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout dialogLay;

  @NonNull
  public final ImageView ivShowImg;

  private DialogPreviewLayBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dialogLay, @NonNull ImageView ivShowImg) {
    this.rootView = rootView;
    this.dialogLay = dialogLay;
    this.ivShowImg = ivShowImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPreviewLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPreviewLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only so that a non-null parent can supply layout params, and
    // attachment is left to addView below. That means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_preview_lay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPreviewLayBinding bind(@NonNull View rootView) {
    RelativeLayout dialogLay = (RelativeLayout) rootView;

    ImageView ivShowImg = rootView.findViewById(R.id.iv_show_img);
    // Only the image view is searched for. If the layout lacks it, the exception message carries
    // the view's full resource name.
    if (ivShowImg == null) {
      String missingId = rootView.getResources().getResourceName(R.id.iv_show_img);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new DialogPreviewLayBinding((RelativeLayout) rootView, dialogLay, ivShowImg);
  }
}
