/*
 * Binds the activity_zuopin layout to typed fields. The inflate overloads build the tree from that
 * layout, and bind validates it by looking up ten required views by ID in a fixed order, throwing
 * on the first one that is absent. The result exposes a RecyclerView, a LinearLayout, several
 * RelativeLayouts and TextViews, and the root returned by getRoot. All fields are final and set
 * once in the private constructor, so a binding never points at a different view later.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvatra.miaobiai.R;

public final class ActivityZuopinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView allZuopinView;

  @NonNull
  public final RelativeLayout backLay;

  @NonNull
  public final RelativeLayout bottomLay;

  @NonNull
  public final TextView choseAllTv;

  @NonNull
  public final TextView choseImgcountTv;

  @NonNull
  public final TextView confirmDelTv;

  @NonNull
  public final LinearLayout emptyLay;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView topDelTv;

  @NonNull
  public final RelativeLayout topLay;

  /**
   * Only bind calls this, and only after all ten lookups succeed, so no field is null.
   */
  private ActivityZuopinBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView allZuopinView, @NonNull RelativeLayout backLay,
      @NonNull RelativeLayout bottomLay, @NonNull TextView choseAllTv,
      @NonNull TextView choseImgcountTv, @NonNull TextView confirmDelTv,
      @NonNull LinearLayout emptyLay, @NonNull TextView titleTv, @NonNull TextView topDelTv,
      @NonNull RelativeLayout topLay) {
    this.rootView = rootView;
    this.allZuopinView = allZuopinView;
    this.backLay = backLay;
    this.bottomLay = bottomLay;
    this.choseAllTv = choseAllTv;
    this.choseImgcountTv = choseImgcountTv;
    this.confirmDelTv = confirmDelTv;
    this.emptyLay = emptyLay;
    this.titleTv = titleTv;
    this.topDelTv = topDelTv;
    this.topLay = topLay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZuopinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZuopinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView below, not by the inflater. A true flag needs a
    // non-null parent or addView throws.
    View root = inflater.inflate(R.layout.activity_zuopin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZuopinBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the listed order and stop at the first null. Because id is reassigned before
    // each one, the exception names exactly that view; if both chose_all_tv and title_tv are
    // missing, only chose_all_tv is reported.
    missingId: {
      id = R.id.all_zuopin_view;
      RecyclerView allZuopinView = rootView.findViewById(id);
      if (allZuopinView == null) {
        break missingId;
      }

      id = R.id.back_lay;
      RelativeLayout backLay = rootView.findViewById(id);
      if (backLay == null) {
        break missingId;
      }

      id = R.id.bottom_lay;
      RelativeLayout bottomLay = rootView.findViewById(id);
      if (bottomLay == null) {
        break missingId;
      }

      id = R.id.chose_all_tv;
      TextView choseAllTv = rootView.findViewById(id);
      if (choseAllTv == null) {
        break missingId;
      }

      id = R.id.chose_imgcount_tv;
      TextView choseImgcountTv = rootView.findViewById(id);
      if (choseImgcountTv == null) {
        break missingId;
      }

      id = R.id.confirm_del_tv;
      TextView confirmDelTv = rootView.findViewById(id);
      if (confirmDelTv == null) {
        break missingId;
      }

      id = R.id.empty_lay;
      LinearLayout emptyLay = rootView.findViewById(id);
      if (emptyLay == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.top_del_tv;
      TextView topDelTv = rootView.findViewById(id);
      if (topDelTv == null) {
        break missingId;
      }

      id = R.id.top_lay;
      RelativeLayout topLay = rootView.findViewById(id);
      if (topLay == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a rootView that is not a RelativeLayout throws
      // ClassCastException here, after all lookups pass.
      return new ActivityZuopinBinding((RelativeLayout) rootView, allZuopinView, backLay, bottomLay,
          choseAllTv, choseImgcountTv, confirmDelTv, emptyLay, titleTv, topDelTv, topLay);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
