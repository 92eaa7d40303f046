/*
 * Binds the dialog_wdwarn_lay layout. inflate builds the tree, and bind resolves a cancel text
 * view, an inner layout and two more text views by id and wraps them with the root in an immutable
 * holder. The root is cast to RelativeLayout and kept as both rootView and dialogLay.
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

public final class DialogWdwarnLayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelButtonTv;

  @NonNull
  public final RelativeLayout dialogLay;

  @NonNull
  public final RelativeLayout infoLay;

  @NonNull
  public final TextView middleTv;

  @NonNull
  public final TextView topTv;

  private DialogWdwarnLayBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancelButtonTv, @NonNull RelativeLayout dialogLay,
      @NonNull RelativeLayout infoLay, @NonNull TextView middleTv, @NonNull TextView topTv) {
    this.rootView = rootView;
    this.cancelButtonTv = cancelButtonTv;
    this.dialogLay = dialogLay;
    this.infoLay = infoLay;
    this.middleTv = middleTv;
    this.topTv = topTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWdwarnLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWdwarnLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params without attaching, and addView below handles
    // attachment. A null parent with attachToParent true fails at that call.
    View root = inflater.inflate(R.layout.dialog_wdwarn_lay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWdwarnLayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cancel view is looked up before the root is cast. id tracks whichever lookup ran last,
      // so a break always carries the id of the view that came back null.
      id = R.id.cancel_button_tv;
      TextView cancelButtonTv = rootView.findViewById(id);
      if (cancelButtonTv == null) {
        break missingId;
      }

      RelativeLayout dialogLay = (RelativeLayout) rootView;

      id = R.id.info_lay;
      RelativeLayout infoLay = rootView.findViewById(id);
      if (infoLay == null) {
        break missingId;
      }

      id = R.id.middle_tv;
      TextView middleTv = rootView.findViewById(id);
      if (middleTv == null) {
        break missingId;
      }

      id = R.id.top_tv;
      TextView topTv = rootView.findViewById(id);
      if (topTv == null) {
        break missingId;
      }

      // This is built only when all four lookups have returned non-null views.
      return new DialogWdwarnLayBinding((RelativeLayout) rootView, cancelButtonTv, dialogLay,
          infoLay, middleTv, topTv);
    }
    // If top_tv alone is missing, the three earlier lookups succeeded, and this message names
    // top_tv through its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
