/*
 * Gives typed access to the dialog_deletewarn_lay layout. The inflate overloads build the tree and
 * pass it to bind, which takes the root as dialogLay and then looks up three child views by ID,
 * throwing on the first one missing. The instance holds only references to the views it was given.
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

public final class DialogDeletewarnLayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as the root: bind assigns the cast root here instead of performing a lookup.
   */
  @NonNull
  public final RelativeLayout dialogLay;

  @NonNull
  public final LinearLayout infoLay;

  @NonNull
  public final ImageView ivTanClose;

  @NonNull
  public final TextView toDeleteTv;

  private DialogDeletewarnLayBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dialogLay, @NonNull LinearLayout infoLay,
      @NonNull ImageView ivTanClose, @NonNull TextView toDeleteTv) {
    this.rootView = rootView;
    this.dialogLay = dialogLay;
    this.infoLay = infoLay;
    this.ivTanClose = ivTanClose;
    this.toDeleteTv = toDeleteTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeletewarnLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching happens only after inflation, through addView on parent, so parent must be non-null
   * whenever attachToParent is true.
   */
  @NonNull
  public static DialogDeletewarnLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_deletewarn_lay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the three child IDs in order and stops at the first one that is absent.
   */
  @NonNull
  public static DialogDeletewarnLayBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // The root is itself the dialog_lay view, so no lookup is needed. A root that is not a
      // RelativeLayout throws ClassCastException here.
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

      id = R.id.to_delete_tv;
      TextView toDeleteTv = rootView.findViewById(id);
      if (toDeleteTv == null) {
        break missingId;
      }

      // Reached only when info_lay, iv_tan_close and to_delete_tv were all found.
      return new DialogDeletewarnLayBinding((RelativeLayout) rootView, dialogLay, infoLay,
          ivTanClose, toDeleteTv);
    }
    // Names the missing resource so the exception says which ID failed, not just its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
