/*
 * Wraps the toast_duihao layout in a typed binding. inflate builds the view tree, and bind then
 * finds the three required children by ID. The private constructor keeps those children and the
 * root in final fields, so callers reach them through getRoot() and the public fields.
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

public final class ToastDuihaoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout infoLay;

  @NonNull
  public final ImageView topIv;

  @NonNull
  public final TextView tvToast;

  private ToastDuihaoBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout infoLay,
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
  public static ToastDuihaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastDuihaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params here;
    // attaching happens below. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.toast_duihao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastDuihaoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup record its ID and jump to one error path. For
    // example, if top_iv is absent, id becomes R.id.top_iv and the exception names that resource.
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

      // The root itself must be a RelativeLayout, or this cast throws even though all three
      // children were found.
      return new ToastDuihaoBinding((RelativeLayout) rootView, infoLay, topIv, tvToast);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
