/*
 * Wraps an inflated dialog_miantovip_lay view tree in an object with fields for its root layout,
 * an inner linear layout, two images, a text view and two further relative layouts. inflate builds
 * the tree and hands the root to bind, which can also be called on an existing root. bind casts
 * the root, then finds six children by id in a fixed order. It throws naming the first one it
 * cannot find; otherwise it builds an instance with all fields non-null.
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

public final class DialogMiantovipLayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the root: bind stores the cast root here instead of looking it up.
   */
  @NonNull
  public final RelativeLayout dialogLay;

  @NonNull
  public final LinearLayout infoLay;

  @NonNull
  public final ImageView ivTanClose;

  @NonNull
  public final ImageView ivTanTop;

  @NonNull
  public final TextView mianfeeUseTv;

  @NonNull
  public final RelativeLayout openVipLay;

  @NonNull
  public final RelativeLayout youhuiLay;

  /**
   * Private; bind is its only caller, after all eight views are in hand.
   */
  private DialogMiantovipLayBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dialogLay, @NonNull LinearLayout infoLay,
      @NonNull ImageView ivTanClose, @NonNull ImageView ivTanTop, @NonNull TextView mianfeeUseTv,
      @NonNull RelativeLayout openVipLay, @NonNull RelativeLayout youhuiLay) {
    this.rootView = rootView;
    this.dialogLay = dialogLay;
    this.infoLay = infoLay;
    this.ivTanClose = ivTanClose;
    this.ivTanTop = ivTanTop;
    this.mianfeeUseTv = mianfeeUseTv;
    this.openVipLay = openVipLay;
    this.youhuiLay = youhuiLay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMiantovipLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMiantovipLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed so the root gets matching layout params, and false makes inflate return the
    // layout root; attaching is a separate step.
    View root = inflater.inflate(R.layout.dialog_miantovip_lay, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMiantovipLayBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break carries id, the id of the failed lookup, to the throw below, so only the first
    // missing view in lookup order is named.
    missingId: {
      // The root must be a RelativeLayout; otherwise this cast throws before info_lay is looked
      // up.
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

      id = R.id.mianfee_use_tv;
      TextView mianfeeUseTv = rootView.findViewById(id);
      if (mianfeeUseTv == null) {
        break missingId;
      }

      id = R.id.open_vip_lay;
      RelativeLayout openVipLay = rootView.findViewById(id);
      if (openVipLay == null) {
        break missingId;
      }

      // youhui_lay is checked last, so it is reported only when all five earlier lookups
      // succeeded.
      id = R.id.youhui_lay;
      RelativeLayout youhuiLay = rootView.findViewById(id);
      if (youhuiLay == null) {
        break missingId;
      }

      return new DialogMiantovipLayBinding((RelativeLayout) rootView, dialogLay, infoLay,
          ivTanClose, ivTanTop, mianfeeUseTv, openVipLay, youhuiLay);
    }
    // Looks up the resource name of the failing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
