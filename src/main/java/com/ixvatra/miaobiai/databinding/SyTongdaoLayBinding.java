/*
 * Binds an inflated sy_tongdao_lay tree: a LinearLayout root, one TextView, four RelativeLayouts
 * and one LinearLayout found by id. The inflate overloads create the tree and forward it to bind.
 * bind checks the six ids in a fixed order and either returns a binding holding all of them or
 * throws naming the first id that returned null.
 */
package com.ixvatra.miaobiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvatra.miaobiai.R;

public final class SyTongdaoLayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView kuaisuTv;

  @NonNull
  public final RelativeLayout normalBgLay;

  @NonNull
  public final RelativeLayout tabTongdaoOne;

  @NonNull
  public final RelativeLayout tabTongdaoTwo;

  @NonNull
  public final LinearLayout tabsTongdaoType;

  @NonNull
  public final RelativeLayout vipBgLay;

  /**
   * Private, so a binding only exists with all six views present, as bind ensures.
   */
  private SyTongdaoLayBinding(@NonNull LinearLayout rootView, @NonNull TextView kuaisuTv,
      @NonNull RelativeLayout normalBgLay, @NonNull RelativeLayout tabTongdaoOne,
      @NonNull RelativeLayout tabTongdaoTwo, @NonNull LinearLayout tabsTongdaoType,
      @NonNull RelativeLayout vipBgLay) {
    this.rootView = rootView;
    this.kuaisuTv = kuaisuTv;
    this.normalBgLay = normalBgLay;
    this.tabTongdaoOne = tabTongdaoOne;
    this.tabTongdaoTwo = tabTongdaoTwo;
    this.tabsTongdaoType = tabsTongdaoType;
    this.vipBgLay = vipBgLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SyTongdaoLayBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyTongdaoLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so the inflater returns the new root; when attachToParent is
    // true, addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.sy_tongdao_lay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches start at rootView and include rootView itself. The root is cast to LinearLayout only
   * at the end, so a wrong root type throws ClassCastException after the searches.
   */
  @NonNull
  public static SyTongdaoLayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.kuaisu_tv;
      TextView kuaisuTv = rootView.findViewById(id);
      if (kuaisuTv == null) {
        break missingId;
      }

      id = R.id.normal_bg_lay;
      RelativeLayout normalBgLay = rootView.findViewById(id);
      if (normalBgLay == null) {
        break missingId;
      }

      id = R.id.tab_tongdao_one;
      RelativeLayout tabTongdaoOne = rootView.findViewById(id);
      if (tabTongdaoOne == null) {
        break missingId;
      }

      // Example: with kuaisu_tv, normal_bg_lay and tab_tongdao_one found but tab_tongdao_two
      // absent, the break leaves id as R.id.tab_tongdao_two, and tabs_tongdao_type and vip_bg_lay
      // are not searched.
      id = R.id.tab_tongdao_two;
      RelativeLayout tabTongdaoTwo = rootView.findViewById(id);
      if (tabTongdaoTwo == null) {
        break missingId;
      }

      id = R.id.tabs_tongdao_type;
      LinearLayout tabsTongdaoType = rootView.findViewById(id);
      if (tabsTongdaoType == null) {
        break missingId;
      }

      id = R.id.vip_bg_lay;
      RelativeLayout vipBgLay = rootView.findViewById(id);
      if (vipBgLay == null) {
        break missingId;
      }

      return new SyTongdaoLayBinding((LinearLayout) rootView, kuaisuTv, normalBgLay, tabTongdaoOne,
          tabTongdaoTwo, tabsTongdaoType, vipBgLay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
