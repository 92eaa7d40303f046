/*
 * Wraps an inflated dialog_imagepath_lay view tree in an object exposing its button text, two
 * layouts, middle text and tan_biaoti text as fields. Both inflate overloads end in bind, which
 * can also be called on an existing root. bind finds each child by id in order, throws naming the
 * first id it cannot find, and otherwise builds an instance whose fields are all non-null. The
 * root must be a RelativeLayout.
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

public final class DialogImagepathLayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelButtonTv;

  /**
   * Holds the root view itself, assigned in bind without a lookup, so it is the same object as
   * getRoot().
   */
  @NonNull
  public final RelativeLayout dialogLay;

  @NonNull
  public final RelativeLayout infoLay;

  @NonNull
  public final TextView middleTv;

  @NonNull
  public final TextView tanBiaoti;

  private DialogImagepathLayBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancelButtonTv, @NonNull RelativeLayout dialogLay,
      @NonNull RelativeLayout infoLay, @NonNull TextView middleTv, @NonNull TextView tanBiaoti) {
    this.rootView = rootView;
    this.cancelButtonTv = cancelButtonTv;
    this.dialogLay = dialogLay;
    this.infoLay = infoLay;
    this.middleTv = middleTv;
    this.tanBiaoti = tanBiaoti;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImagepathLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImagepathLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root receives matching layout params. Because of the false
    // argument, inflate returns the layout root and not parent.
    View root = inflater.inflate(R.layout.dialog_imagepath_lay, parent, false);
    // A true attachToParent with a null parent fails at addView, so parent is required in that
    // case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImagepathLayBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break leaves id holding the failing id. If tan_biaoti alone is missing, the three earlier
    // lookups succeed and the message names tan_biaoti.
    missingId: {
      id = R.id.cancel_button_tv;
      TextView cancelButtonTv = rootView.findViewById(id);
      if (cancelButtonTv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise this cast throws before info_lay is checked.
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

      id = R.id.tan_biaoti;
      TextView tanBiaoti = rootView.findViewById(id);
      if (tanBiaoti == null) {
        break missingId;
      }

      return new DialogImagepathLayBinding((RelativeLayout) rootView, cancelButtonTv, dialogLay,
          infoLay, middleTv, tanBiaoti);
    }
    // Looks up the name of the failing id so the exception message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
