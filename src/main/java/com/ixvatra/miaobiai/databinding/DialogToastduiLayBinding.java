/*
 * Binds the dialog_toastdui_lay layout to an immutable holder. inflate turns the layout resource
 * into a view tree and passes its root to bind. bind finds an inner RelativeLayout, a warning
 * TextView and a top ImageView by id. The root is cast once and kept as both rootView and
 * dialogLay.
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

public final class DialogToastduiLayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout dialogLay;

  @NonNull
  public final RelativeLayout infoLay;

  @NonNull
  public final TextView toastWarnTv;

  @NonNull
  public final ImageView topIv;

  private DialogToastduiLayBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dialogLay, @NonNull RelativeLayout infoLay,
      @NonNull TextView toastWarnTv, @NonNull ImageView topIv) {
    this.rootView = rootView;
    this.dialogLay = dialogLay;
    this.infoLay = infoLay;
    this.toastWarnTv = toastWarnTv;
    this.topIv = topIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogToastduiLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogToastduiLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only contributes layout params during inflation. The actual attachment happens in the
    // addView below, so a true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.dialog_toastdui_lay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogToastduiLayBinding bind(@NonNull View rootView) {
    // Before each lookup, id is set to the id being searched. A break therefore carries the
    // failing id to the throw below. For example, if toast_warn_tv is missing, info_lay was found
    // and top_iv is skipped.
    int id;
    missingId: {
      RelativeLayout dialogLay = (RelativeLayout) rootView;

      id = R.id.info_lay;
      RelativeLayout infoLay = rootView.findViewById(id);
      if (infoLay == null) {
        break missingId;
      }

      id = R.id.toast_warn_tv;
      TextView toastWarnTv = rootView.findViewById(id);
      if (toastWarnTv == null) {
        break missingId;
      }

      id = R.id.top_iv;
      ImageView topIv = rootView.findViewById(id);
      if (topIv == null) {
        break missingId;
      }

      // This is reached only when all three lookups have returned views.
      return new DialogToastduiLayBinding((RelativeLayout) rootView, dialogLay, infoLay, toastWarnTv,
          topIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
