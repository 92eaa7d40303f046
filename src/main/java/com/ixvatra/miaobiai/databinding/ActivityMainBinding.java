/*
 * Binds the activity_main layout, whose root is the app's MainsView, to a FrameLayout, four
 * RadioButtons, a RadioGroup and a LinearLayout found by id. inflate passes the inflated root to
 * bind, which casts it to MainsView first and then checks each id in order, building the binding
 * only if all six are found. getRoot and mainView both return that same root object.
 */
package com.ixvatra.miaobiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.mvc.MainsView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final MainsView rootView;

  /**
   * Holds the same reference as rootView; bind fills it from the root itself rather than from an
   * id lookup, so it never goes through the missing-view check.
   */
  @NonNull
  public final MainsView mainView;

  @NonNull
  public final FrameLayout tabContent;

  @NonNull
  public final RadioButton tabRbAs;

  @NonNull
  public final RadioButton tabRbBs;

  @NonNull
  public final RadioButton tabRbCs;

  @NonNull
  public final RadioButton tabRbDs;

  @NonNull
  public final RadioGroup tabsRgs;

  @NonNull
  public final LinearLayout tabsRgsLay;

  private ActivityMainBinding(@NonNull MainsView rootView, @NonNull MainsView mainView,
      @NonNull FrameLayout tabContent, @NonNull RadioButton tabRbAs, @NonNull RadioButton tabRbBs,
      @NonNull RadioButton tabRbCs, @NonNull RadioButton tabRbDs, @NonNull RadioGroup tabsRgs,
      @NonNull LinearLayout tabsRgsLay) {
    this.rootView = rootView;
    this.mainView = mainView;
    this.tabContent = tabContent;
    this.tabRbAs = tabRbAs;
    this.tabRbBs = tabRbBs;
    this.tabRbCs = tabRbCs;
    this.tabRbDs = tabRbDs;
    this.tabsRgs = tabsRgs;
    this.tabsRgsLay = tabsRgsLay;
  }

  @Override
  @NonNull
  public MainsView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root is returned detached and its layout_ attributes are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; a true attachToParent is handled next by addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id for the error.
    int id;
    missingId: {
      // This cast comes first, so a root that is not a MainsView fails with a ClassCastException
      // before any id is looked up; its result is reused as mainView.
      MainsView mainView = (MainsView) rootView;

      // Lookups start after the cast, beginning at tab_content and ending at tabs_rgs_lay.
      id = R.id.tab_content;
      FrameLayout tabContent = rootView.findViewById(id);
      if (tabContent == null) {
        break missingId;
      }

      id = R.id.tab_rb_as;
      RadioButton tabRbAs = rootView.findViewById(id);
      if (tabRbAs == null) {
        break missingId;
      }

      id = R.id.tab_rb_bs;
      RadioButton tabRbBs = rootView.findViewById(id);
      if (tabRbBs == null) {
        break missingId;
      }

      id = R.id.tab_rb_cs;
      RadioButton tabRbCs = rootView.findViewById(id);
      if (tabRbCs == null) {
        break missingId;
      }

      id = R.id.tab_rb_ds;
      RadioButton tabRbDs = rootView.findViewById(id);
      if (tabRbDs == null) {
        break missingId;
      }

      id = R.id.tabs_rgs;
      RadioGroup tabsRgs = rootView.findViewById(id);
      if (tabsRgs == null) {
        break missingId;
      }

      id = R.id.tabs_rgs_lay;
      LinearLayout tabsRgsLay = rootView.findViewById(id);
      if (tabsRgsLay == null) {
        break missingId;
      }

      // Passes rootView, cast again, together with mainView; both arguments are the same object.
      return new ActivityMainBinding((MainsView) rootView, mainView, tabContent, tabRbAs, tabRbBs,
          tabRbCs, tabRbDs, tabsRgs, tabsRgsLay);
    }
    // id here is the first id, in check order, whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
