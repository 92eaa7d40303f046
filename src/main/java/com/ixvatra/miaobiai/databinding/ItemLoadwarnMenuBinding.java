/*
 * Binds the item_loadwarn_menu layout, rooted in a RelativeLayout, to a LinearLayout, an ImageView
 * and a TextView, all of which must exist. The inflate overloads build the tree and delegate to
 * bind, which can also be used on a view inflated elsewhere.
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

public final class ItemLoadwarnMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout allLay;

  @NonNull
  public final ImageView animGiftIv;

  @NonNull
  public final TextView warnTextTv;

  private ItemLoadwarnMenuBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout allLay,
      @NonNull ImageView animGiftIv, @NonNull TextView warnTextTv) {
    this.rootView = rootView;
    this.allLay = allLay;
    this.animGiftIv = animGiftIv;
    this.warnTextTv = warnTextTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoadwarnMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root: null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoadwarnMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is left out of the inflater call and applied by addView below, so true with a
    // null parent throws there.
    View root = inflater.inflate(R.layout.item_loadwarn_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoadwarnMenuBinding bind(@NonNull View rootView) {
    int id;
    // For example, with all_lay present and anim_gift_iv absent, the block exits at the second
    // check and warn_text_tv is never looked up.
    missingId: {
      id = R.id.all_lay;
      LinearLayout allLay = (LinearLayout) rootView.findViewById(id);
      if (allLay == null) {
        break missingId;
      }

      id = R.id.anim_gift_iv;
      ImageView animGiftIv = (ImageView) rootView.findViewById(id);
      if (animGiftIv == null) {
        break missingId;
      }

      id = R.id.warn_text_tv;
      TextView warnTextTv = (TextView) rootView.findViewById(id);
      if (warnTextTv == null) {
        break missingId;
      }

      // Because the root is cast last, a root of another type passes the child checks and then
      // fails with ClassCastException.
      return new ItemLoadwarnMenuBinding((RelativeLayout) rootView, allLay, animGiftIv,
          warnTextTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
