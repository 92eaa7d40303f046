/*
 * Binds an inflated toast_chahao tree with a RelativeLayout root and three required descendants,
 * which bind checks in order so that a missing one raises an error naming its id.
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

public final class ToastChahaoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout infoLay;

  @NonNull
  public final ImageView topIv;

  @NonNull
  public final TextView tvToast;

  /**
   * Only bind calls this, after infoLay, topIv and tvToast have all been found.
   */
  private ToastChahaoBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout infoLay,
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
  public static ToastChahaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastChahaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the new root comes back from the inflater; a true attachToParent then
    // calls addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.toast_chahao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches run info_lay, top_iv, then tvToast; the id at the failing step is the one the
   * exception names.
   */
  @NonNull
  public static ToastChahaoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.info_lay;
      RelativeLayout infoLay = rootView.findViewById(id);
      if (infoLay == null) {
        break missingId;
      }

      id = R.id.top_iv;
      ImageView topIv = rootView.findViewById(id);
      if (topIv == null) {
        break missingId;
      }

      // If info_lay and top_iv exist but this view does not, id stays R.id.tvToast and the
      // exception message ends with its resource name.
      id = R.id.tvToast;
      TextView tvToast = rootView.findViewById(id);
      if (tvToast == null) {
        break missingId;
      }

      return new ToastChahaoBinding((RelativeLayout) rootView, infoLay, topIv, tvToast);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
