/*
 * Wraps an inflated dialog_permission_lay view tree in an object exposing its root layout and its
 * cancel and confirm text views. inflate builds the tree and passes the root to bind, which can
 * also be called on an existing root. bind casts the root to RelativeLayout and finds both texts
 * by id. It throws naming the first missing id; otherwise it returns an instance whose fields are
 * all non-null.
 */
package com.ixvatra.miaobiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvatra.miaobiai.R;

public final class DialogPermissionLayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the root view itself, assigned in bind, so it equals getRoot().
   */
  @NonNull
  public final RelativeLayout dialogLay;

  @NonNull
  public final TextView tvCancleName;

  @NonNull
  public final TextView tvConfirmName;

  private DialogPermissionLayBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dialogLay, @NonNull TextView tvCancleName,
      @NonNull TextView tvConfirmName) {
    this.rootView = rootView;
    this.dialogLay = dialogLay;
    this.tvCancleName = tvCancleName;
    this.tvConfirmName = tvConfirmName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, and false makes the call return the layout
    // root rather than parent.
    View root = inflater.inflate(R.layout.dialog_permission_lay, parent, false);
    // Parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionLayBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break sends control to the throw with id still set. If tv_cancle_name is missing,
    // tv_confirm_name is never checked, and the message names tv_cancle_name.
    missingId: {
      // A root of any type other than RelativeLayout throws ClassCastException here, before either
      // text view is looked up.
      RelativeLayout dialogLay = (RelativeLayout) rootView;

      id = R.id.tv_cancle_name;
      TextView tvCancleName = rootView.findViewById(id);
      if (tvCancleName == null) {
        break missingId;
      }

      id = R.id.tv_confirm_name;
      TextView tvConfirmName = rootView.findViewById(id);
      if (tvConfirmName == null) {
        break missingId;
      }

      return new DialogPermissionLayBinding((RelativeLayout) rootView, dialogLay, tvCancleName,
          tvConfirmName);
    }
    // Turns the failing id into a readable resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
