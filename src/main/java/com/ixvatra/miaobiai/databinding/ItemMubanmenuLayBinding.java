/*
 * Binds the item_mubanmenu_lay layout to fields for its required children and for its own
 * RelativeLayout root. The root is held twice: privately as rootView_ for getRoot, and publicly as
 * rootView, so callers reach the same object through either. bind, called directly or through
 * inflate, fills both from the view it receives.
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

public final class ItemMubanmenuLayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final TextView allCiTv;

  @NonNull
  public final ImageView ivMenuItem;

  /**
   * Same instance as rootView_, exposed so callers can use the root like any other child field.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout typeLay;

  @NonNull
  public final TextView userXinxiTv;

  private ItemMubanmenuLayBinding(@NonNull RelativeLayout rootView_, @NonNull TextView allCiTv,
      @NonNull ImageView ivMenuItem, @NonNull RelativeLayout rootView,
      @NonNull RelativeLayout typeLay, @NonNull TextView userXinxiTv) {
    this.rootView_ = rootView_;
    this.allCiTv = allCiTv;
    this.ivMenuItem = ivMenuItem;
    this.rootView = rootView;
    this.typeLay = typeLay;
    this.userXinxiTv = userXinxiTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemMubanmenuLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMubanmenuLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters at inflate time. Attaching happens in the
    // addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_mubanmenu_lay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMubanmenuLayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.all_ci_tv;
      TextView allCiTv = (TextView) rootView.findViewById(id);
      if (allCiTv == null) {
        break missingId;
      }

      id = R.id.iv_menu_item;
      ImageView ivMenuItem = (ImageView) rootView.findViewById(id);
      if (ivMenuItem == null) {
        break missingId;
      }

      // This root cast comes before the type_lay and user_xinxi_tv lookups, so a root that is not
      // a RelativeLayout fails with ClassCastException before those ids are checked.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.type_lay;
      RelativeLayout typeLay = (RelativeLayout) rootView.findViewById(id);
      if (typeLay == null) {
        break missingId;
      }

      id = R.id.user_xinxi_tv;
      TextView userXinxiTv = (TextView) rootView.findViewById(id);
      if (userXinxiTv == null) {
        break missingId;
      }

      // The bind parameter and rootView_ are the same object, passed once as the private root and
      // once as the public rootView field.
      return new ItemMubanmenuLayBinding((RelativeLayout) rootView, allCiTv, ivMenuItem, rootView_,
          typeLay, userXinxiTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
