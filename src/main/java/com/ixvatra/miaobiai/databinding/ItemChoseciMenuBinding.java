/*
 * Binds the item_choseci_menu layout, whose root is a RelativeLayout, to fields for its three
 * required children. Both inflate overloads end in bind, which finds each child by id and builds
 * the instance only when all of them are present.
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

public final class ItemChoseciMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout middleLay;

  @NonNull
  public final TextView nameImgTv;

  @NonNull
  public final ImageView tishiciCloseIv;

  private ItemChoseciMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout middleLay, @NonNull TextView nameImgTv,
      @NonNull ImageView tishiciCloseIv) {
    this.rootView = rootView;
    this.middleLay = middleLay;
    this.nameImgTv = nameImgTv;
    this.tishiciCloseIv = tishiciCloseIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChoseciMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChoseciMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so parent only supplies layout parameters. The addView below
    // does the attaching, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_choseci_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChoseciMenuBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id still naming that view. For example, if name_img_tv
    // is absent, the message ends with the resource name of R.id.name_img_tv.
    missingId: {
      id = R.id.middle_lay;
      LinearLayout middleLay = (LinearLayout) rootView.findViewById(id);
      if (middleLay == null) {
        break missingId;
      }

      id = R.id.name_img_tv;
      TextView nameImgTv = (TextView) rootView.findViewById(id);
      if (nameImgTv == null) {
        break missingId;
      }

      id = R.id.tishici_close_iv;
      ImageView tishiciCloseIv = (ImageView) rootView.findViewById(id);
      if (tishiciCloseIv == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a missing child is reported before a wrong root
      // type raises ClassCastException.
      return new ItemChoseciMenuBinding((RelativeLayout) rootView, middleLay, nameImgTv,
          tishiciCloseIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
