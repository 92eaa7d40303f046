/*
 * Wraps an inflated dialog_loaddesc_lay view tree in an object with fields for its two layouts,
 * close image, tan_biaoti text and top image. inflate creates the tree and passes the root to
 * bind, which can also be called on an existing root. bind casts the root, finds the remaining
 * children by id in order, and throws naming the first id it cannot find. Every instance it
 * returns has non-null fields.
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

public final class DialogLoaddescLayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the root: bind assigns the cast root here rather than searching by id.
   */
  @NonNull
  public final RelativeLayout dialogLay;

  @NonNull
  public final RelativeLayout infoLay;

  @NonNull
  public final ImageView ivTanClose;

  @NonNull
  public final TextView tanBiaoti;

  @NonNull
  public final ImageView topView;

  private DialogLoaddescLayBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dialogLay, @NonNull RelativeLayout infoLay,
      @NonNull ImageView ivTanClose, @NonNull TextView tanBiaoti, @NonNull ImageView topView) {
    this.rootView = rootView;
    this.dialogLay = dialogLay;
    this.infoLay = infoLay;
    this.ivTanClose = ivTanClose;
    this.tanBiaoti = tanBiaoti;
    this.topView = topView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoaddescLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoaddescLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent given and false passed, the root gets parent-appropriate layout params, and the
    // call returns the layout root rather than parent.
    View root = inflater.inflate(R.layout.dialog_loaddesc_lay, parent, false);
    // Requires parent to be non-null whenever attachToParent is true, because addView is called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoaddescLayBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Breaking out of this block jumps to the throw, where id names the first view not found. For
    // example, a missing iv_tan_close is reported after info_lay was found.
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type fails with
      // ClassCastException before any id is checked.
      RelativeLayout dialogLay = (RelativeLayout) rootView;

      id = R.id.info_lay;
      RelativeLayout infoLay = rootView.findViewById(id);
      if (infoLay == null) {
        break missingId;
      }

      id = R.id.iv_tan_close;
      ImageView ivTanClose = rootView.findViewById(id);
      if (ivTanClose == null) {
        break missingId;
      }

      id = R.id.tan_biaoti;
      TextView tanBiaoti = rootView.findViewById(id);
      if (tanBiaoti == null) {
        break missingId;
      }

      id = R.id.top_view;
      ImageView topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      return new DialogLoaddescLayBinding((RelativeLayout) rootView, dialogLay, infoLay,
          ivTanClose, tanBiaoti, topView);
    }
    // Turns the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
