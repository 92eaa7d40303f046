/*
 * Exposes the activity_vip_result layout as a RelativeLayout root with nineteen typed children:
 * image views, text views, LinearLayouts and RelativeLayouts. The inflate overloads turn the
 * layout into a tree and delegate to bind. bind looks up every child id in turn and either
 * constructs the binding with all nineteen views or throws naming the first id it could not find.
 * The result is never a partly filled binding, and each public final field keeps the same view for
 * the binding's lifetime.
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
import androidx.viewbinding.ViewBinding;

import com.ixvatra.miaobiai.R;

public final class ActivityVipResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView copyAllciTv;

  @NonNull
  public final LinearLayout downImageLay;

  @NonNull
  public final TextView feedTv;

  @NonNull
  public final ImageView hualangBgIv;

  @NonNull
  public final RelativeLayout hualangImageLay;

  @NonNull
  public final TextView resultSyncTv;

  @NonNull
  public final LinearLayout shareCiLay;

  @NonNull
  public final TextView shareDateTv;

  @NonNull
  public final ImageView shareImageIv;

  @NonNull
  public final LinearLayout shareImageLay;

  @NonNull
  public final TextView shareResultdescTv;

  @NonNull
  public final ImageView shareShuiyinView;

  @NonNull
  public final ImageView showResultIv;

  @NonNull
  public final ImageView shuiyinView;

  @NonNull
  public final RelativeLayout topLay;

  @NonNull
  public final ImageView topLogo;

  @NonNull
  public final TextView topText;

  @NonNull
  public final LinearLayout vipreslutBottomLay;

  /**
   * Private and unchecked; its non-null guarantee comes entirely from bind, which calls it only
   * after every one of the nineteen lookups returned a view.
   */
  private ActivityVipResultBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backIv,
      @NonNull TextView copyAllciTv, @NonNull LinearLayout downImageLay, @NonNull TextView feedTv,
      @NonNull ImageView hualangBgIv, @NonNull RelativeLayout hualangImageLay,
      @NonNull TextView resultSyncTv, @NonNull LinearLayout shareCiLay,
      @NonNull TextView shareDateTv, @NonNull ImageView shareImageIv,
      @NonNull LinearLayout shareImageLay, @NonNull TextView shareResultdescTv,
      @NonNull ImageView shareShuiyinView, @NonNull ImageView showResultIv,
      @NonNull ImageView shuiyinView, @NonNull RelativeLayout topLay, @NonNull ImageView topLogo,
      @NonNull TextView topText, @NonNull LinearLayout vipreslutBottomLay) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.copyAllciTv = copyAllciTv;
    this.downImageLay = downImageLay;
    this.feedTv = feedTv;
    this.hualangBgIv = hualangBgIv;
    this.hualangImageLay = hualangImageLay;
    this.resultSyncTv = resultSyncTv;
    this.shareCiLay = shareCiLay;
    this.shareDateTv = shareDateTv;
    this.shareImageIv = shareImageIv;
    this.shareImageLay = shareImageLay;
    this.shareResultdescTv = shareResultdescTv;
    this.shareShuiyinView = shareShuiyinView;
    this.showResultIv = showResultIv;
    this.shuiyinView = shuiyinView;
    this.topLay = topLay;
    this.topLogo = topLogo;
    this.topText = topText;
    this.vipreslutBottomLay = vipreslutBottomLay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Hands back the view given to bind, which is the layout root itself rather than any parent it
    // was attached to.
    return rootView;
  }

  @NonNull
  public static ActivityVipResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is neither given parent
    // layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below so that the inflater returns the layout's own root for bind.
    // When parent is non-null it still supplies layout params. attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_vip_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The block turns nineteen null checks into one shared error path. The first null lookup
    // breaks out with id set to that view's resource id, and the remaining lookups are skipped.
    // For example, if feed_tv is absent, id holds R.id.feed_tv and the later views are never
    // searched.
    missingId: {
      id = R.id.back_iv;
      // findViewById checks rootView and its descendants and casts the match to ImageView; a
      // different view class under back_iv throws ClassCastException instead of taking the
      // missing-view path.
      ImageView backIv = rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.copy_allci_tv;
      TextView copyAllciTv = rootView.findViewById(id);
      if (copyAllciTv == null) {
        break missingId;
      }

      id = R.id.down_image_lay;
      LinearLayout downImageLay = rootView.findViewById(id);
      if (downImageLay == null) {
        break missingId;
      }

      id = R.id.feed_tv;
      TextView feedTv = rootView.findViewById(id);
      if (feedTv == null) {
        break missingId;
      }

      id = R.id.hualang_bg_iv;
      ImageView hualangBgIv = rootView.findViewById(id);
      if (hualangBgIv == null) {
        break missingId;
      }

      id = R.id.hualang_image_lay;
      RelativeLayout hualangImageLay = rootView.findViewById(id);
      if (hualangImageLay == null) {
        break missingId;
      }

      id = R.id.result_sync_tv;
      TextView resultSyncTv = rootView.findViewById(id);
      if (resultSyncTv == null) {
        break missingId;
      }

      id = R.id.share_ci_lay;
      LinearLayout shareCiLay = rootView.findViewById(id);
      if (shareCiLay == null) {
        break missingId;
      }

      id = R.id.share_date_tv;
      TextView shareDateTv = rootView.findViewById(id);
      if (shareDateTv == null) {
        break missingId;
      }

      id = R.id.share_image_iv;
      ImageView shareImageIv = rootView.findViewById(id);
      if (shareImageIv == null) {
        break missingId;
      }

      id = R.id.share_image_lay;
      LinearLayout shareImageLay = rootView.findViewById(id);
      if (shareImageLay == null) {
        break missingId;
      }

      id = R.id.share_resultdesc_tv;
      TextView shareResultdescTv = rootView.findViewById(id);
      if (shareResultdescTv == null) {
        break missingId;
      }

      id = R.id.share_shuiyin_view;
      ImageView shareShuiyinView = rootView.findViewById(id);
      if (shareShuiyinView == null) {
        break missingId;
      }

      id = R.id.show_result_iv;
      ImageView showResultIv = rootView.findViewById(id);
      if (showResultIv == null) {
        break missingId;
      }

      id = R.id.shuiyin_view;
      ImageView shuiyinView = rootView.findViewById(id);
      if (shuiyinView == null) {
        break missingId;
      }

      // R.id.top_lay is one constant shared with other layouts' bindings, but the search stays
      // inside this rootView's tree, so only this layout's top_lay can be found.
      id = R.id.top_lay;
      RelativeLayout topLay = rootView.findViewById(id);
      if (topLay == null) {
        break missingId;
      }

      id = R.id.top_logo;
      ImageView topLogo = rootView.findViewById(id);
      if (topLogo == null) {
        break missingId;
      }

      id = R.id.top_text;
      TextView topText = rootView.findViewById(id);
      if (topText == null) {
        break missingId;
      }

      id = R.id.vipreslut_bottom_lay;
      LinearLayout vipreslutBottomLay = rootView.findViewById(id);
      if (vipreslutBottomLay == null) {
        break missingId;
      }

      // Casting rootView to RelativeLayout assumes the layout root has that type; any other root
      // class throws ClassCastException here after all the children were found.
      return new ActivityVipResultBinding((RelativeLayout) rootView, backIv, copyAllciTv,
          downImageLay, feedTv, hualangBgIv, hualangImageLay, resultSyncTv, shareCiLay, shareDateTv,
          shareImageIv, shareImageLay, shareResultdescTv, shareShuiyinView, showResultIv,
          shuiyinView, topLay, topLogo, topText, vipreslutBottomLay);
    }
    // Reached only after a break, so id always holds a real lookup's resource id and
    // getResourceName yields a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
