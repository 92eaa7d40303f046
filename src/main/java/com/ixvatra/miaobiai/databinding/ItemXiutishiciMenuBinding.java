/*
 * Gives typed access to the item_xiutishici_menu layout: a LinearLayout root with bgLay
 * (RelativeLayout), ivItemImg (ImageView), middle (LinearLayout) and nameImgTv (TextView). Either
 * inflate overload produces the view tree and forwards it to bind. bind resolves the four ids in
 * order, stops at the first missing one, and throws a NullPointerException carrying that id's
 * resource name. A returned binding therefore always references four non-null views from the same
 * tree.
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

public final class ItemXiutishiciMenuBinding implements ViewBinding {
  /**
   * Private root, exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bgLay;

  @NonNull
  public final ImageView ivItemImg;

  @NonNull
  public final LinearLayout middle;

  @NonNull
  public final TextView nameImgTv;

  private ItemXiutishiciMenuBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout bgLay,
      @NonNull ImageView ivItemImg, @NonNull LinearLayout middle, @NonNull TextView nameImgTv) {
    this.rootView = rootView;
    this.bgLay = bgLay;
    this.ivItemImg = ivItemImg;
    this.middle = middle;
    this.nameImgTv = nameImgTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemXiutishiciMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the item unattached, with no parent to base layout params on.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemXiutishiciMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the result is this layout's own root and not the
    // parent container.
    View root = inflater.inflate(R.layout.item_xiutishici_menu, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or a NullPointerException follows.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemXiutishiciMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break carries the missing id out of this
    // block. If bg_lay is absent, the remaining three lookups are skipped entirely.
    missingId: {
      id = R.id.bg_lay;
      RelativeLayout bgLay = rootView.findViewById(id);
      if (bgLay == null) {
        break missingId;
      }

      id = R.id.iv_item_img;
      ImageView ivItemImg = rootView.findViewById(id);
      if (ivItemImg == null) {
        break missingId;
      }

      id = R.id.middle;
      LinearLayout middle = rootView.findViewById(id);
      if (middle == null) {
        break missingId;
      }

      id = R.id.name_img_tv;
      TextView nameImgTv = rootView.findViewById(id);
      if (nameImgTv == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point; the root cast throws ClassCastException unless
      // the view is a LinearLayout.
      return new ItemXiutishiciMenuBinding((LinearLayout) rootView, bgLay, ivItemImg, middle,
          nameImgTv);
    }
    // Only a break reaches here; the id it left behind becomes the named resource in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
