/*
 * Binds an inflated pop_share_lay tree whose RelativeLayout root is exposed both through getRoot
 * and as dialogLay, together with two required TextViews found by id; bind throws naming the first
 * of them that is missing.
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

public final class PopShareLayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout dialogLay;

  @NonNull
  public final TextView shareCiycleTv;

  @NonNull
  public final TextView shareFriendTv;

  /**
   * dialogLay and rootView receive the same object from bind.
   */
  private PopShareLayBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout dialogLay,
      @NonNull TextView shareCiycleTv, @NonNull TextView shareFriendTv) {
    this.rootView = rootView;
    this.dialogLay = dialogLay;
    this.shareCiycleTv = shareCiycleTv;
    this.shareFriendTv = shareFriendTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopShareLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopShareLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the inflater returns the new root; a true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.pop_share_lay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The RelativeLayout cast is done before either search, so a root of another type throws
   * ClassCastException first.
   */
  @NonNull
  public static PopShareLayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    RelativeLayout dialogLay = (RelativeLayout) rootView;

    int id;
    missingId: {
      // If share_ciycle_tv is absent, id keeps R.id.share_ciycle_tv and share_friend_tv is never
      // searched.
      id = R.id.share_ciycle_tv;
      TextView shareCiycleTv = rootView.findViewById(id);
      if (shareCiycleTv == null) {
        break missingId;
      }

      id = R.id.share_friend_tv;
      TextView shareFriendTv = rootView.findViewById(id);
      if (shareFriendTv == null) {
        break missingId;
      }

      return new PopShareLayBinding((RelativeLayout) rootView, dialogLay, shareCiycleTv,
          shareFriendTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
