/*
 * Wraps an inflated dialog_mianfeevip_lay view tree in an object with fields for its root layout,
 * inner linear layout, two images and to_vip text. inflate builds the tree and passes the root to
 * bind, which can also be called on an existing root. bind casts the root to RelativeLayout and
 * finds the other views by id in order. It throws naming the first missing id; otherwise it builds
 * an instance with all fields non-null.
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

public final class DialogMianfeevipLayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The root itself, assigned in bind without a lookup; identical to getRoot().
   */
  @NonNull
  public final RelativeLayout dialogLay;

  /**
   * Assigned from a lookup of info_lay that expects a LinearLayout. If that id names a view of
   * another type, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout infoLay;

  @NonNull
  public final ImageView ivTanClose;

  @NonNull
  public final ImageView ivTanTop;

  @NonNull
  public final TextView toVipTv;

  private DialogMianfeevipLayBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dialogLay, @NonNull LinearLayout infoLay,
      @NonNull ImageView ivTanClose, @NonNull ImageView ivTanTop, @NonNull TextView toVipTv) {
    this.rootView = rootView;
    this.dialogLay = dialogLay;
    this.infoLay = infoLay;
    this.ivTanClose = ivTanClose;
    this.ivTanTop = ivTanTop;
    this.toVipTv = toVipTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMianfeevipLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMianfeevipLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent given and false passed, the root is sized by parent's params type while inflate
    // still returns the layout root.
    View root = inflater.inflate(R.layout.dialog_mianfeevip_lay, parent, false);
    // Parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMianfeevipLayBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each break lands at the throw below with id set to the failing lookup. If iv_tan_top is
    // missing, info_lay and iv_tan_close were found and the message names iv_tan_top.
    missingId: {
      // A root that is not a RelativeLayout fails here, before any child is looked up.
      RelativeLayout dialogLay = (RelativeLayout) rootView;

      id = R.id.info_lay;
      LinearLayout infoLay = rootView.findViewById(id);
      if (infoLay == null) {
        break missingId;
      }

      id = R.id.iv_tan_close;
      ImageView ivTanClose = rootView.findViewById(id);
      if (ivTanClose == null) {
        break missingId;
      }

      id = R.id.iv_tan_top;
      ImageView ivTanTop = rootView.findViewById(id);
      if (ivTanTop == null) {
        break missingId;
      }

      id = R.id.to_vip_tv;
      TextView toVipTv = rootView.findViewById(id);
      if (toVipTv == null) {
        break missingId;
      }

      return new DialogMianfeevipLayBinding((RelativeLayout) rootView, dialogLay, infoLay,
          ivTanClose, ivTanTop, toVipTv);
    }
    // Converts the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
