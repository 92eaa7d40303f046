/*
 * Binds the dialog_share_lay layout. inflate creates the view tree and forwards its root to bind.
 * bind collects a cancel text view, two layout containers and two image views by id, then wraps
 * them with the root in an immutable holder. The root is recorded as both rootView and dialogLay.
 */
package com.ixvatra.miaobiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvatra.miaobiai.R;

public final class DialogShareLayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout dialogLay;

  @NonNull
  public final TextView shareCancelTv;

  @NonNull
  public final RelativeLayout shareCiLay;

  @NonNull
  public final RelativeLayout shareImgLay;

  @NonNull
  public final ImageView showShare1;

  @NonNull
  public final ImageView showShare2;

  private DialogShareLayBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dialogLay, @NonNull TextView shareCancelTv,
      @NonNull RelativeLayout shareCiLay, @NonNull RelativeLayout shareImgLay,
      @NonNull ImageView showShare1, @NonNull ImageView showShare2) {
    this.rootView = rootView;
    this.dialogLay = dialogLay;
    this.shareCancelTv = shareCancelTv;
    this.shareCiLay = shareCiLay;
    this.shareImgLay = shareImgLay;
    this.showShare1 = showShare1;
    this.showShare2 = showShare2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets a non-null parent shape the layout params while attachment
    // waits for the addView call below. With attachToParent true, a null parent fails there.
    View root = inflater.inflate(R.layout.dialog_share_lay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareLayBinding bind(@NonNull View rootView) {
    int id;
    // The cast runs before any lookup, so a root that is not a RelativeLayout fails with
    // ClassCastException. After that, each failed lookup breaks out with id still set to the id it
    // searched for.
    missingId: {
      RelativeLayout dialogLay = (RelativeLayout) rootView;

      id = R.id.share_cancel_tv;
      TextView shareCancelTv = rootView.findViewById(id);
      if (shareCancelTv == null) {
        break missingId;
      }

      id = R.id.share_ci_lay;
      RelativeLayout shareCiLay = rootView.findViewById(id);
      if (shareCiLay == null) {
        break missingId;
      }

      id = R.id.share_img_lay;
      RelativeLayout shareImgLay = rootView.findViewById(id);
      if (shareImgLay == null) {
        break missingId;
      }

      id = R.id.show_share_1;
      ImageView showShare1 = rootView.findViewById(id);
      if (showShare1 == null) {
        break missingId;
      }

      id = R.id.show_share_2;
      ImageView showShare2 = rootView.findViewById(id);
      if (showShare2 == null) {
        break missingId;
      }

      // This is built only when all five lookups have found a view, so no public field is ever
      // null.
      return new DialogShareLayBinding((RelativeLayout) rootView, dialogLay, shareCancelTv,
          shareCiLay, shareImgLay, showShare1, showShare2);
    }
    // The message uses the resource name of the id that was being searched. If only show_share_2
    // is absent, the message names show_share_2, because the four earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
