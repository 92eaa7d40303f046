/*
 * Gives typed access to the afragment_two layout: an AppBarLayout with a TabLayout, a
 * CoordinatorLayout stored as map, a LinearLayout, and a RecyclerView. The inflate overloads
 * create the tree and delegate to bind, which checks the five IDs in order and creates the
 * instance only when all are found. The root is a RelativeLayout, returned by getRoot.
 */
package com.ixvatra.miaobiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ixvatra.miaobiai.R;

public final class AfragmentTwoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TabLayout hualangYangshiTab;

  @NonNull
  public final LinearLayout jiaochengTwoLay;

  /**
   * Found under R.id.map and typed as CoordinatorLayout. The field name is taken from that ID.
   */
  @NonNull
  public final CoordinatorLayout map;

  @NonNull
  public final RecyclerView yangshiView;

  private AfragmentTwoBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull TabLayout hualangYangshiTab, @NonNull LinearLayout jiaochengTwoLay,
      @NonNull CoordinatorLayout map, @NonNull RecyclerView yangshiView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.hualangYangshiTab = hualangYangshiTab;
    this.jiaochengTwoLay = jiaochengTwoLay;
    this.map = map;
    this.yangshiView = yangshiView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AfragmentTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed only so layout params can be generated. Attaching is done by hand after
   * inflation, and that step calls addView on parent, so parent must not be null when
   * attachToParent is true.
   */
  @NonNull
  public static AfragmentTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.afragment_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById covers the root and all of its descendants. Lookups stop at the first null, so
   * only one missing ID is ever reported per call.
   */
  @NonNull
  public static AfragmentTwoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Every break exits to the throw after this block. id then names the view that failed; for
    // example, if hualang_yangshi_tab is absent but app_bar is present, the message names
    // hualang_yangshi_tab.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.hualang_yangshi_tab;
      TabLayout hualangYangshiTab = rootView.findViewById(id);
      if (hualangYangshiTab == null) {
        break missingId;
      }

      id = R.id.jiaocheng_two_lay;
      LinearLayout jiaochengTwoLay = rootView.findViewById(id);
      if (jiaochengTwoLay == null) {
        break missingId;
      }

      id = R.id.map;
      CoordinatorLayout map = rootView.findViewById(id);
      if (map == null) {
        break missingId;
      }

      id = R.id.yangshi_view;
      RecyclerView yangshiView = rootView.findViewById(id);
      if (yangshiView == null) {
        break missingId;
      }

      // Runs only if all five views exist. Casting the root fails with ClassCastException if the
      // layout's top view is not a RelativeLayout.
      return new AfragmentTwoBinding((RelativeLayout) rootView, appBar, hualangYangshiTab,
          jiaochengTwoLay, map, yangshiView);
    }
    // getResourceName gives the readable name of the failed ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
