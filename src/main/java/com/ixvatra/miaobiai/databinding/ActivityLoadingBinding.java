/*
 * Binds the activity_loading layout to eight typed child views under a RelativeLayout root, among
 * them a Lottie animation view and a RecyclerView. Either inflate overload inflates the layout and
 * passes the root to bind. bind finds every child by id in a fixed order and constructs the
 * binding only when all are present, so each public field is non-null. A missing id ends in a
 * NullPointerException that names it, and a root of another class ends in a ClassCastException.
 */
package com.ixvatra.miaobiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ixvatra.miaobiai.R;

public final class ActivityLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLay;

  @NonNull
  public final TextView gpuTv;

  @NonNull
  public final TextView loadingTextTv;

  @NonNull
  public final ImageView lrShowIv;

  /**
   * Must be a LottieAnimationView from the Lottie library, or a subclass, in the layout, because
   * bind assigns the lookup straight to this type.
   */
  @NonNull
  public final LottieAnimationView ltGift;

  @NonNull
  public final TextView skipLoadTv;

  /**
   * The RecyclerView found at id warn_review; the binding only holds it and sets no adapter or
   * layout manager.
   */
  @NonNull
  public final RecyclerView warnReview;

  @NonNull
  public final TextView whyLoadingTv;

  private ActivityLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLay, @NonNull TextView gpuTv, @NonNull TextView loadingTextTv,
      @NonNull ImageView lrShowIv, @NonNull LottieAnimationView ltGift,
      @NonNull TextView skipLoadTv, @NonNull RecyclerView warnReview,
      @NonNull TextView whyLoadingTv) {
    this.rootView = rootView;
    this.bottomLay = bottomLay;
    this.gpuTv = gpuTv;
    this.loadingTextTv = loadingTextTv;
    this.lrShowIv = lrShowIv;
    this.ltGift = ltGift;
    this.skipLoadTv = skipLoadTv;
    this.warnReview = warnReview;
    this.whyLoadingTv = whyLoadingTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the returned root has no parent, and any layout_ attributes on
    // it are not applied as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams here; a true attachToParent with a null parent throws
    // when addView is called next.
    View root = inflater.inflate(R.layout.activity_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoadingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id for the error.
    int id;
    // Lookups start at bottom_lay and end at why_loading_tv; only the first absent id is reported.
    missingId: {
      id = R.id.bottom_lay;
      LinearLayout bottomLay = rootView.findViewById(id);
      if (bottomLay == null) {
        break missingId;
      }

      id = R.id.gpu_tv;
      TextView gpuTv = rootView.findViewById(id);
      if (gpuTv == null) {
        break missingId;
      }

      id = R.id.loading_text_tv;
      TextView loadingTextTv = rootView.findViewById(id);
      if (loadingTextTv == null) {
        break missingId;
      }

      id = R.id.lr_show_iv;
      ImageView lrShowIv = rootView.findViewById(id);
      if (lrShowIv == null) {
        break missingId;
      }

      id = R.id.lt_gift;
      LottieAnimationView ltGift = rootView.findViewById(id);
      if (ltGift == null) {
        break missingId;
      }

      id = R.id.skip_load_tv;
      TextView skipLoadTv = rootView.findViewById(id);
      if (skipLoadTv == null) {
        break missingId;
      }

      id = R.id.warn_review;
      RecyclerView warnReview = rootView.findViewById(id);
      if (warnReview == null) {
        break missingId;
      }

      id = R.id.why_loading_tv;
      TextView whyLoadingTv = rootView.findViewById(id);
      if (whyLoadingTv == null) {
        break missingId;
      }

      // The root cast runs only after all eight lookups have passed.
      return new ActivityLoadingBinding((RelativeLayout) rootView, bottomLay, gpuTv, loadingTextTv,
          lrShowIv, ltGift, skipLoadTv, warnReview, whyLoadingTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
