/*
 * Binds the activity_feed layout, whose root is a LinearLayout, to typed fields for its six
 * id-bearing views. Both inflate methods lead to bind, which looks up each view in a fixed order
 * and throws a NullPointerException naming the first id it cannot find.
 */
package com.ixvatra.miaobiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvatra.miaobiai.R;

public final class ActivityFeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bannerSmallTv;

  @NonNull
  public final TextView bannerTv;

  @NonNull
  public final FrameLayout csjAdContainer;

  @NonNull
  public final RelativeLayout csjRelLay;

  @NonNull
  public final TextView fullvideoTv;

  @NonNull
  public final TextView videoTv;

  /**
   * Only bind calls this, after all six lookups have returned non-null views.
   */
  private ActivityFeedBinding(@NonNull LinearLayout rootView, @NonNull TextView bannerSmallTv,
      @NonNull TextView bannerTv, @NonNull FrameLayout csjAdContainer,
      @NonNull RelativeLayout csjRelLay, @NonNull TextView fullvideoTv,
      @NonNull TextView videoTv) {
    this.rootView = rootView;
    this.bannerSmallTv = bannerSmallTv;
    this.bannerTv = bannerTv;
    this.csjAdContainer = csjAdContainer;
    this.csjRelLay = csjRelLay;
    this.fullvideoTv = fullvideoTv;
    this.videoTv = videoTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root to the parent only when asked. The parent
    // must be non-null in that case, since addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // The root is not itself one of the bound fields here, so the lookups start with the first
    // child id. If a lookup returns null, the break skips the return and reaches the error code
    // below.
    missingId: {
      id = R.id.banner_small_tv;
      TextView bannerSmallTv = rootView.findViewById(R.id.banner_small_tv);
      if (bannerSmallTv == null) {
        break missingId;
      }

      id = R.id.banner_tv;
      TextView bannerTv = rootView.findViewById(R.id.banner_tv);
      if (bannerTv == null) {
        break missingId;
      }

      id = R.id.csj_ad_container;
      FrameLayout csjAdContainer = rootView.findViewById(R.id.csj_ad_container);
      if (csjAdContainer == null) {
        break missingId;
      }

      id = R.id.csj_rel_lay;
      RelativeLayout csjRelLay = rootView.findViewById(R.id.csj_rel_lay);
      if (csjRelLay == null) {
        break missingId;
      }

      id = R.id.fullvideo_tv;
      TextView fullvideoTv = rootView.findViewById(R.id.fullvideo_tv);
      if (fullvideoTv == null) {
        break missingId;
      }

      id = R.id.video_tv;
      TextView videoTv = rootView.findViewById(R.id.video_tv);
      if (videoTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups have succeeded. A root of any
      // other type throws a ClassCastException here.
      return new ActivityFeedBinding((LinearLayout) rootView, bannerSmallTv, bannerTv,
          csjAdContainer, csjRelLay, fullvideoTv, videoTv);
    }
    // id still holds the id of the lookup that returned null, and getResourceName turns it into
    // the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
