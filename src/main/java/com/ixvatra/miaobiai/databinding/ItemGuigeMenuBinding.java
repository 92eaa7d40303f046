/*
 * Binds the item_guige_menu layout, rooted in a RelativeLayout, to ten required descendants: a
 * LinearLayout, a RelativeLayout, seven TextViews and one MyTextView. Callers reach bind through
 * either inflate overload, or directly with a view that already exists. bind either returns a
 * binding with every field filled or throws. Lookups follow the field order, and that order
 * decides which id is reported when several are missing.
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
import com.ixvatra.miaobiai.views.MyTextView;

public final class ItemGuigeMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout middleLay;

  @NonNull
  public final RelativeLayout pieceLay;

  @NonNull
  public final TextView shijiDanjia;

  @NonNull
  public final TextView shijiDays;

  @NonNull
  public final TextView shijiJiage;

  @NonNull
  public final TextView shuomingDanwei;

  @NonNull
  public final TextView shuomingFuhao;

  @NonNull
  public final TextView tvMoreRen;

  @NonNull
  public final TextView youhuiJiage;

  @NonNull
  public final MyTextView yuanjiaJiage;

  /**
   * The constructor is private, so bind is the only way to create an instance, which keeps every
   * field non-null.
   */
  private ItemGuigeMenuBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout middleLay,
      @NonNull RelativeLayout pieceLay, @NonNull TextView shijiDanjia,
      @NonNull TextView shijiDays, @NonNull TextView shijiJiage,
      @NonNull TextView shuomingDanwei, @NonNull TextView shuomingFuhao,
      @NonNull TextView tvMoreRen, @NonNull TextView youhuiJiage,
      @NonNull MyTextView yuanjiaJiage) {
    this.rootView = rootView;
    this.middleLay = middleLay;
    this.pieceLay = pieceLay;
    this.shijiDanjia = shijiDanjia;
    this.shijiDays = shijiDays;
    this.shijiJiage = shijiJiage;
    this.shuomingDanwei = shuomingDanwei;
    this.shuomingFuhao = shuomingFuhao;
    this.tvMoreRen = tvMoreRen;
    this.youhuiJiage = youhuiJiage;
    this.yuanjiaJiage = yuanjiaJiage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuigeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuigeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never given to the inflater. The manual addView below does the attach, so
    // a true flag with a null parent fails there with NullPointerException.
    View root = inflater.inflate(R.layout.item_guige_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuigeMenuBinding bind(@NonNull View rootView) {
    int id;
    // If both piece_lay and tv_more_ren are missing, the break at piece_lay comes first, so only
    // piece_lay is named in the exception.
    missingId: {
      id = R.id.middle_lay;
      LinearLayout middleLay = (LinearLayout) rootView.findViewById(id);
      if (middleLay == null) {
        break missingId;
      }

      id = R.id.piece_lay;
      RelativeLayout pieceLay = (RelativeLayout) rootView.findViewById(id);
      if (pieceLay == null) {
        break missingId;
      }

      id = R.id.shiji_danjia;
      TextView shijiDanjia = (TextView) rootView.findViewById(id);
      if (shijiDanjia == null) {
        break missingId;
      }

      id = R.id.shiji_days;
      TextView shijiDays = (TextView) rootView.findViewById(id);
      if (shijiDays == null) {
        break missingId;
      }

      id = R.id.shiji_jiage;
      TextView shijiJiage = (TextView) rootView.findViewById(id);
      if (shijiJiage == null) {
        break missingId;
      }

      id = R.id.shuoming_danwei;
      TextView shuomingDanwei = (TextView) rootView.findViewById(id);
      if (shuomingDanwei == null) {
        break missingId;
      }

      id = R.id.shuoming_fuhao;
      TextView shuomingFuhao = (TextView) rootView.findViewById(id);
      if (shuomingFuhao == null) {
        break missingId;
      }

      id = R.id.tv_more_ren;
      TextView tvMoreRen = (TextView) rootView.findViewById(id);
      if (tvMoreRen == null) {
        break missingId;
      }

      id = R.id.youhui_jiage;
      TextView youhuiJiage = (TextView) rootView.findViewById(id);
      if (youhuiJiage == null) {
        break missingId;
      }

      id = R.id.yuanjia_jiage;
      // If this id exists on a view of another type, the cast to MyTextView fails with
      // ClassCastException rather than the missing-view error.
      MyTextView yuanjiaJiage = (MyTextView) rootView.findViewById(id);
      if (yuanjiaJiage == null) {
        break missingId;
      }

      return new ItemGuigeMenuBinding((RelativeLayout) rootView, middleLay, pieceLay, shijiDanjia,
          shijiDays, shijiJiage, shuomingDanwei, shuomingFuhao, tvMoreRen, youhuiJiage,
          yuanjiaJiage);
    }
    // Reached only through a break, so id holds the first missing view's resource id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
