/*
 * Binds the activity_web layout, whose root is a LinearLayout, to five typed children: two
 * RelativeLayouts, a FrameLayout, a TextView and a ProgressBar. inflate builds the tree and passes
 * it to bind. bind looks each id up in turn and, on the first null, throws with that id's resource
 * name. When all five are present, the private constructor stores them in public final fields.
 */
package com.ixvatra.miaobiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvatra.miaobiai.R;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backLay;

  @NonNull
  public final FrameLayout idWebWvLay;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final RelativeLayout topLay;

  @NonNull
  public final ProgressBar webviewProgressbar;

  private ActivityWebBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout backLay,
      @NonNull FrameLayout idWebWvLay, @NonNull TextView pageTitle, @NonNull RelativeLayout topLay,
      @NonNull ProgressBar webviewProgressbar) {
    // Only bind calls this, after each lookup has returned non-null, so all five child fields are
    // set and non-null.
    this.rootView = rootView;
    this.backLay = backLay;
    this.idWebWvLay = idWebWvLay;
    this.pageTitle = pageTitle;
    this.topLay = topLay;
    this.webviewProgressbar = webviewProgressbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Typed as LinearLayout, unlike the other bindings' RelativeLayout roots, because this
    // layout's root has a different class.
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root only because attach is false here; addView below
    // attaches it instead. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The first null lookup exits the block with id set to that view's resource id. For example,
    // if page_title is missing, the later top_lay and webview_progressbar lookups never run, and
    // page_title is the name reported.
    missingId: {
      id = R.id.back_lay;
      RelativeLayout backLay = rootView.findViewById(id);
      if (backLay == null) {
        break missingId;
      }

      id = R.id.id_web_wv_lay;
      FrameLayout idWebWvLay = rootView.findViewById(id);
      if (idWebWvLay == null) {
        break missingId;
      }

      id = R.id.page_title;
      TextView pageTitle = rootView.findViewById(id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.top_lay;
      RelativeLayout topLay = rootView.findViewById(id);
      if (topLay == null) {
        break missingId;
      }

      id = R.id.webview_progressbar;
      ProgressBar webviewProgressbar = rootView.findViewById(id);
      if (webviewProgressbar == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a LinearLayout; other root types throw
      // ClassCastException here.
      return new ActivityWebBinding((LinearLayout) rootView, backLay, idWebWvLay, pageTitle, topLay,
          webviewProgressbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
