/*
 * Gives typed access to the three views of the afragment_thrf layout. The inflate overloads build
 * the tree and pass it to bind, and bind looks up each ID, casts the root to LinearLayout, and
 * builds the instance only if all three are present.
 */
package com.ixvatra.miaobiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvatra.miaobiai.R;

/**
 * rootView is the LinearLayout root, and the public fields are its descendants found by ID.
 */
public final class AfragmentThrfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView jiaochengBiaoti3;

  @NonNull
  public final FrameLayout twoWebLay;

  @NonNull
  public final ProgressBar webviewTwoProgressbar;

  private AfragmentThrfBinding(@NonNull LinearLayout rootView,
      @NonNull TextView jiaochengBiaoti3, @NonNull FrameLayout twoWebLay,
      @NonNull ProgressBar webviewTwoProgressbar) {
    this.rootView = rootView;
    this.jiaochengBiaoti3 = jiaochengBiaoti3;
    this.twoWebLay = twoWebLay;
    this.webviewTwoProgressbar = webviewTwoProgressbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AfragmentThrfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly. The root is added to parent only afterwards, which requires
   * a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static AfragmentThrfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.afragment_thrf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree built from this layout. findViewById searches the root and everything below
   * it.
   */
  @NonNull
  public static AfragmentThrfBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Any break lands on the throw below with id set to the ID that was not found. For example, a
    // missing two_web_lay reports R.id.two_web_lay.
    missingId: {
      id = R.id.jiaocheng_biaoti3;
      TextView jiaochengBiaoti3 = rootView.findViewById(id);
      if (jiaochengBiaoti3 == null) {
        break missingId;
      }

      id = R.id.two_web_lay;
      FrameLayout twoWebLay = rootView.findViewById(id);
      if (twoWebLay == null) {
        break missingId;
      }

      id = R.id.webview_two_progressbar;
      ProgressBar webviewTwoProgressbar = rootView.findViewById(id);
      if (webviewTwoProgressbar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new AfragmentThrfBinding((LinearLayout) rootView, jiaochengBiaoti3, twoWebLay,
          webviewTwoProgressbar);
    }
    // Converts the numeric ID to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
