/*
 * Wraps an inflated dialog_feedsuc_lay view tree in an object with typed fields for its button
 * text, two layouts, middle and top texts and top image. inflate builds the tree and hands its
 * root to bind; a caller can also call bind on an existing root. bind checks each child id in a
 * fixed order and throws, naming the id, at the first missing view; otherwise it builds an
 * instance whose fields are all non-null. The root must be a RelativeLayout, because bind casts
 * it.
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

public final class DialogFeedsucLayBinding implements ViewBinding {
  /**
   * Root returned by getRoot; dialogLay holds this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancleButtonTv;

  /**
   * Set to the root view itself rather than found by id, so it equals getRoot().
   */
  @NonNull
  public final RelativeLayout dialogLay;

  @NonNull
  public final RelativeLayout infoLay;

  @NonNull
  public final TextView middleTextTv;

  @NonNull
  public final ImageView topDui;

  @NonNull
  public final TextView topTextTv;

  /**
   * Private; bind is its only caller and passes views already checked for null.
   */
  private DialogFeedsucLayBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancleButtonTv, @NonNull RelativeLayout dialogLay,
      @NonNull RelativeLayout infoLay, @NonNull TextView middleTextTv, @NonNull ImageView topDui,
      @NonNull TextView topTextTv) {
    this.rootView = rootView;
    this.cancleButtonTv = cancleButtonTv;
    this.dialogLay = dialogLay;
    this.infoLay = infoLay;
    this.middleTextTv = middleTextTv;
    this.topDui = topDui;
    this.topTextTv = topTextTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedsucLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedsucLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root params suited to parent's layout type while
    // returning the layout root itself; attaching happens only in the step below.
    View root = inflater.inflate(R.layout.dialog_feedsuc_lay, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedsucLayBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break leaves id set to the first id not found. For example, if middle_text_tv is missing,
    // cancle_button_tv and info_lay were found, and the message names middle_text_tv.
    missingId: {
      id = R.id.cancle_button_tv;
      TextView cancleButtonTv = rootView.findViewById(id);
      if (cancleButtonTv == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if it is not a RelativeLayout. This runs
      // after the cancle_button_tv lookup.
      RelativeLayout dialogLay = (RelativeLayout) rootView;

      id = R.id.info_lay;
      RelativeLayout infoLay = rootView.findViewById(id);
      if (infoLay == null) {
        break missingId;
      }

      id = R.id.middle_text_tv;
      TextView middleTextTv = rootView.findViewById(id);
      if (middleTextTv == null) {
        break missingId;
      }

      id = R.id.top_dui;
      ImageView topDui = rootView.findViewById(id);
      if (topDui == null) {
        break missingId;
      }

      id = R.id.top_text_tv;
      TextView topTextTv = rootView.findViewById(id);
      if (topTextTv == null) {
        break missingId;
      }

      return new DialogFeedsucLayBinding((RelativeLayout) rootView, cancleButtonTv, dialogLay,
          infoLay, middleTextTv, topDui, topTextTv);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
