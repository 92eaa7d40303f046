/*
 * Gives typed access to the activity_tishici layout: its root RelativeLayout plus fourteen child
 * views, namely two RadioGroups with four RadioButtons, two RecyclerViews, text views, an image
 * and containers. Either inflate overload creates the tree from the layout, optionally attaches it
 * to a parent, and passes it to bind. bind resolves every child by id before anything is built.
 * The binding is therefore all-or-nothing: either every field is a live view from that one tree,
 * or an exception names the first id that could not be found. Fields are final and public, so
 * callers use them directly after binding.
 */
package com.ixvatra.miaobiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvatra.miaobiai.R;

public final class ActivityTishiciBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout backLay;

  @NonNull
  public final RadioButton tabCiOne;

  @NonNull
  public final RadioButton tabCiTwo;

  @NonNull
  public final RadioButton tabStyleOne;

  @NonNull
  public final RadioButton tabStyleTwo;

  @NonNull
  public final RadioGroup tabsImageType;

  @NonNull
  public final RadioGroup tabsStyleType;

  @NonNull
  public final RecyclerView tishiAllciRecyclerview;

  @NonNull
  public final LinearLayout tishiBottomLay;

  @NonNull
  public final TextView tishiCleanTv;

  @NonNull
  public final TextView tishiConfirmAdd;

  @NonNull
  public final ImageView tishiIv;

  @NonNull
  public final RecyclerView tishiTopRecyclerview;

  @NonNull
  public final RelativeLayout topLay;

  /**
   * Private, so instances only come from bind after all fourteen lookups succeeded; it stores the
   * views as given, without further checks.
   */
  private ActivityTishiciBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backLay, @NonNull RadioButton tabCiOne,
      @NonNull RadioButton tabCiTwo, @NonNull RadioButton tabStyleOne,
      @NonNull RadioButton tabStyleTwo, @NonNull RadioGroup tabsImageType,
      @NonNull RadioGroup tabsStyleType, @NonNull RecyclerView tishiAllciRecyclerview,
      @NonNull LinearLayout tishiBottomLay, @NonNull TextView tishiCleanTv,
      @NonNull TextView tishiConfirmAdd, @NonNull ImageView tishiIv,
      @NonNull RecyclerView tishiTopRecyclerview, @NonNull RelativeLayout topLay) {
    this.rootView = rootView;
    this.backLay = backLay;
    this.tabCiOne = tabCiOne;
    this.tabCiTwo = tabCiTwo;
    this.tabStyleOne = tabStyleOne;
    this.tabStyleTwo = tabStyleTwo;
    this.tabsImageType = tabsImageType;
    this.tabsStyleType = tabsStyleType;
    this.tishiAllciRecyclerview = tishiAllciRecyclerview;
    this.tishiBottomLay = tishiBottomLay;
    this.tishiCleanTv = tishiCleanTv;
    this.tishiConfirmAdd = tishiConfirmAdd;
    this.tishiIv = tishiIv;
    this.tishiTopRecyclerview = tishiTopRecyclerview;
    this.topLay = topLay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that was passed to bind, typed as RelativeLayout; the root is never
    // looked up by id.
    return rootView;
  }

  @NonNull
  public static ActivityTishiciBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached until the
    // caller adds it, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTishiciBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards means the inflater returns the layout root
    // rather than the parent. If parent were attached by the inflater, bind would search the
    // parent's tree instead. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_tishici, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTishiciBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // On a failed lookup the block is left with id still holding that lookup's resource id.
    // Lookups run in this fixed order, so only the first gap is reported. For example, if both
    // tab_ci_two and tishi_iv are missing, the message names tab_ci_two.
    missingId: {
      id = R.id.back_lay;
      // findViewById searches rootView and its descendants; the result is cast to the variable's
      // type, so a view of another class under this id throws ClassCastException instead of
      // breaking out.
      RelativeLayout backLay = rootView.findViewById(id);
      if (backLay == null) {
        break missingId;
      }

      id = R.id.tab_ci_one;
      RadioButton tabCiOne = rootView.findViewById(id);
      if (tabCiOne == null) {
        break missingId;
      }

      id = R.id.tab_ci_two;
      RadioButton tabCiTwo = rootView.findViewById(id);
      if (tabCiTwo == null) {
        break missingId;
      }

      id = R.id.tab_style_one;
      RadioButton tabStyleOne = rootView.findViewById(id);
      if (tabStyleOne == null) {
        break missingId;
      }

      id = R.id.tab_style_two;
      RadioButton tabStyleTwo = rootView.findViewById(id);
      if (tabStyleTwo == null) {
        break missingId;
      }

      id = R.id.tabs_image_type;
      RadioGroup tabsImageType = rootView.findViewById(id);
      if (tabsImageType == null) {
        break missingId;
      }

      id = R.id.tabs_style_type;
      RadioGroup tabsStyleType = rootView.findViewById(id);
      if (tabsStyleType == null) {
        break missingId;
      }

      id = R.id.tishi_allci_recyclerview;
      RecyclerView tishiAllciRecyclerview = rootView.findViewById(id);
      if (tishiAllciRecyclerview == null) {
        break missingId;
      }

      id = R.id.tishi_bottom_lay;
      LinearLayout tishiBottomLay = rootView.findViewById(id);
      if (tishiBottomLay == null) {
        break missingId;
      }

      id = R.id.tishi_clean_tv;
      TextView tishiCleanTv = rootView.findViewById(id);
      if (tishiCleanTv == null) {
        break missingId;
      }

      id = R.id.tishi_confirm_add;
      TextView tishiConfirmAdd = rootView.findViewById(id);
      if (tishiConfirmAdd == null) {
        break missingId;
      }

      id = R.id.tishi_iv;
      ImageView tishiIv = rootView.findViewById(id);
      if (tishiIv == null) {
        break missingId;
      }

      id = R.id.tishi_top_recyclerview;
      RecyclerView tishiTopRecyclerview = rootView.findViewById(id);
      if (tishiTopRecyclerview == null) {
        break missingId;
      }

      id = R.id.top_lay;
      RelativeLayout topLay = rootView.findViewById(id);
      if (topLay == null) {
        break missingId;
      }

      // The cast requires the inflated root itself to be a RelativeLayout; any other root type
      // fails here even after all children were found.
      return new ActivityTishiciBinding((RelativeLayout) rootView, backLay, tabCiOne, tabCiTwo,
          tabStyleOne, tabStyleTwo, tabsImageType, tabsStyleType, tishiAllciRecyclerview,
          tishiBottomLay, tishiCleanTv, tishiConfirmAdd, tishiIv, tishiTopRecyclerview, topLay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
