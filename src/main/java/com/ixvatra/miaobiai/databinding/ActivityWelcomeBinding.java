/*
 * Binds the activity_welcome layout to typed fields. The inflate overloads build the view tree and
 * pass it to bind, which looks up two required children by ID and throws if either is absent. The
 * result holds the root and those two views, fixed for its lifetime.
 */
package com.ixvatra.miaobiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvatra.miaobiai.R;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout csjAdContainer;

  @NonNull
  public final RelativeLayout csjRelLay;

  private ActivityWelcomeBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout csjAdContainer, @NonNull RelativeLayout csjRelLay) {
    this.rootView = rootView;
    this.csjAdContainer = csjAdContainer;
    this.csjRelLay = csjRelLay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout params without adding
    // the view. If attachToParent is true and parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break reports the first missing view; for example, a
    // missing csj_rel_lay names that ID.
    missingId: {
      id = R.id.csj_ad_container;
      FrameLayout csjAdContainer = rootView.findViewById(id);
      if (csjAdContainer == null) {
        break missingId;
      }

      id = R.id.csj_rel_lay;
      RelativeLayout csjRelLay = rootView.findViewById(id);
      if (csjRelLay == null) {
        break missingId;
      }

      return new ActivityWelcomeBinding((RelativeLayout) rootView, csjAdContainer, csjRelLay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
