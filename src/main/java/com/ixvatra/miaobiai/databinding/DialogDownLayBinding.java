/*
 * Gives typed access to the dialog_down_lay layout: two RelativeLayout sections, two ImageViews
 * and a TextView, under a RelativeLayout root. The inflate overloads create the tree and hand it
 * to bind. bind takes the root as dialogLay, checks five IDs in order, and builds the instance
 * only if every one is found.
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

public final class DialogDownLayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the root view itself, not to a child. bind assigns it from the cast root.
   */
  @NonNull
  public final RelativeLayout dialogLay;

  @NonNull
  public final RelativeLayout downImgLay;

  @NonNull
  public final RelativeLayout downVipLay;

  @NonNull
  public final ImageView showDown1;

  @NonNull
  public final ImageView showDown2;

  @NonNull
  public final TextView tvDownCancle;

  /**
   * Private and only stores the arguments; bind is the single caller and has already confirmed
   * each one is non-null.
   */
  private DialogDownLayBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout dialogLay,
      @NonNull RelativeLayout downImgLay, @NonNull RelativeLayout downVipLay,
      @NonNull ImageView showDown1, @NonNull ImageView showDown2,
      @NonNull TextView tvDownCancle) {
    this.rootView = rootView;
    this.dialogLay = dialogLay;
    this.downImgLay = downImgLay;
    this.downVipLay = downVipLay;
    this.showDown1 = showDown1;
    this.showDown2 = showDown2;
    this.tvDownCancle = tvDownCancle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly. The root is added to parent afterwards only if
   * attachToParent is true, and in that case a null parent fails at addView.
   */
  @NonNull
  public static DialogDownLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_down_lay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the root and its descendants, and each result must be non-null before
   * the next lookup runs.
   */
  @NonNull
  public static DialogDownLayBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Each break leaves this block for the throw below, carrying the ID that failed.
    missingId: {
      // The root serves as dialogLay, so it is cast rather than looked up. A root of any other
      // class throws ClassCastException.
      RelativeLayout dialogLay = (RelativeLayout) rootView;

      id = R.id.down_img_lay;
      RelativeLayout downImgLay = rootView.findViewById(id);
      if (downImgLay == null) {
        break missingId;
      }

      id = R.id.down_vip_lay;
      RelativeLayout downVipLay = rootView.findViewById(id);
      if (downVipLay == null) {
        break missingId;
      }

      // The lookups run in order, so if both show_down_1 and show_down_2 are missing, only
      // show_down_1 is reported.
      id = R.id.show_down_1;
      ImageView showDown1 = rootView.findViewById(id);
      if (showDown1 == null) {
        break missingId;
      }

      id = R.id.show_down_2;
      ImageView showDown2 = rootView.findViewById(id);
      if (showDown2 == null) {
        break missingId;
      }

      id = R.id.tv_down_cancle;
      TextView tvDownCancle = rootView.findViewById(id);
      if (tvDownCancle == null) {
        break missingId;
      }

      // Reached only with all five lookups successful.
      return new DialogDownLayBinding((RelativeLayout) rootView, dialogLay, downImgLay,
          downVipLay, showDown1, showDown2, tvDownCancle);
    }
    // Converts the numeric ID to its resource name so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
