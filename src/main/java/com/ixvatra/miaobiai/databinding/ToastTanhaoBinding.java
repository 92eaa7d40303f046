/*
 * Holds typed references to the root of the toast_tanhao layout and its three required children.
 * This works the same way as the toast_duihao binding: inflate, then bind by ID, then store the
 * views in final fields for callers to use.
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

public final class ToastTanhaoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout infoLay;

  @NonNull
  public final ImageView topIv;

  @NonNull
  public final TextView tvToast;

  private ToastTanhaoBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout infoLay,
      @NonNull ImageView topIv, @NonNull TextView tvToast) {
    this.rootView = rootView;
    this.infoLay = infoLay;
    this.topIv = topIv;
    this.tvToast = tvToast;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastTanhaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastTanhaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater never attaches the view itself. A non-null parent still
    // shapes the root's layout params, and attaching is left to the branch below.
    View root = inflater.inflate(R.layout.toast_tanhao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastTanhaoBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order and stop at the first missing view. Only that one ID
    // reaches the exception message, even if later views are missing too.
    missingId: {
      RelativeLayout infoLay = rootView.findViewById(R.id.info_lay);
      if (infoLay == null) {
        id = R.id.info_lay;
        break missingId;
      }

      ImageView topIv = rootView.findViewById(R.id.top_iv);
      if (topIv == null) {
        id = R.id.top_iv;
        break missingId;
      }

      TextView tvToast = rootView.findViewById(R.id.tvToast);
      if (tvToast == null) {
        id = R.id.tvToast;
        break missingId;
      }

      // This throws a ClassCastException unless the view passed in is a RelativeLayout.
      return new ToastTanhaoBinding((RelativeLayout) rootView, infoLay, topIv, tvToast);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
