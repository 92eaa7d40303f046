/*
 * Wraps an inflated dialog_loading_lay view tree, rooted in a LinearLayout, in an object with
 * fields for that layout, its loading image and its info text. inflate builds the tree and passes
 * the root to bind, which can also be called on an existing root. bind casts the root and finds
 * the two children by id in order. It throws naming the first missing id; otherwise it returns an
 * instance with all fields non-null.
 */
package com.ixvatra.miaobiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvatra.miaobiai.R;

public final class DialogLoadingLayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Assigned the root itself in bind, so it is the same LinearLayout that getRoot() returns.
   */
  @NonNull
  public final LinearLayout dialogLay;

  @NonNull
  public final ImageView dialogLoadingView;

  @NonNull
  public final TextView infoTextTv;

  private DialogLoadingLayBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout dialogLay,
      @NonNull ImageView dialogLoadingView, @NonNull TextView infoTextTv) {
    this.rootView = rootView;
    this.dialogLay = dialogLay;
    this.dialogLoadingView = dialogLoadingView;
    this.infoTextTv = infoTextTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root params for that parent's layout type. Passing false makes
    // inflate return the layout root, and adding it to parent happens separately.
    View root = inflater.inflate(R.layout.dialog_loading_lay, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingLayBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // On a break, id holds the lookup that failed. For example, if dialog_loading_view exists but
    // info_text_tv does not, the message names info_text_tv.
    missingId: {
      // Throws ClassCastException here, before any id lookup, when the root is not a LinearLayout.
      LinearLayout dialogLay = (LinearLayout) rootView;

      id = R.id.dialog_loading_view;
      ImageView dialogLoadingView = rootView.findViewById(id);
      if (dialogLoadingView == null) {
        break missingId;
      }

      id = R.id.info_text_tv;
      TextView infoTextTv = rootView.findViewById(id);
      if (infoTextTv == null) {
        break missingId;
      }

      return new DialogLoadingLayBinding((LinearLayout) rootView, dialogLay, dialogLoadingView,
          infoTextTv);
    }
    // Resolves the failing id into its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
