/*
 * Binds the activity_hualang_details layout to typed fields, so callers get each listed child view
 * without searching the tree by id themselves. Either inflate overload inflates the layout and
 * hands its root to bind, and bind can also be called directly on a view tree that is already
 * inflated. bind looks up all 24 child ids in a fixed order and builds an instance only when every
 * lookup succeeds, so each public field is set once and is never null afterward. The root must be
 * a RelativeLayout, and getRoot returns that same object.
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
import com.ixvatra.miaobiai.views.blurview.ShapeBlurView;

public final class ActivityHualangDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and reached only through getRoot, which ViewBinding
   * requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backIv;

  /**
   * Declared as ShapeBlurView, so the view with id blurview must be that class or a subclass; any
   * other class makes the typed assignment in bind throw a ClassCastException.
   */
  @NonNull
  public final ShapeBlurView blurview;

  @NonNull
  public final RelativeLayout contentLay;

  @NonNull
  public final TextView copyAllciTv;

  @NonNull
  public final LinearLayout downImageLay;

  @NonNull
  public final TextView feedTv;

  @NonNull
  public final TextView fromPersonTv;

  @NonNull
  public final RelativeLayout fugaiLay;

  @NonNull
  public final ImageView hualangBgIv;

  @NonNull
  public final LinearLayout hualangBottomLay;

  @NonNull
  public final TextView hualangDescTv;

  @NonNull
  public final RelativeLayout hualangImageLay;

  @NonNull
  public final ImageView hualangIv;

  @NonNull
  public final RelativeLayout hualangLay;

  @NonNull
  public final LinearLayout shareCiLay;

  @NonNull
  public final TextView shareDateTv;

  @NonNull
  public final TextView shareHualangdescTv;

  @NonNull
  public final ImageView shareImageIv;

  @NonNull
  public final LinearLayout shareImageLay;

  @NonNull
  public final ImageView shareShuiyinView;

  @NonNull
  public final ImageView shuiyinView;

  @NonNull
  public final RelativeLayout topLay;

  @NonNull
  public final ImageView topLogo;

  @NonNull
  public final TextView topText;

  /**
   * Private, so only bind creates instances, and only after it has found every view; the arguments
   * come in the same order as the fields.
   */
  private ActivityHualangDetailsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backIv,
      @NonNull ShapeBlurView blurview, @NonNull RelativeLayout contentLay,
      @NonNull TextView copyAllciTv, @NonNull LinearLayout downImageLay, @NonNull TextView feedTv,
      @NonNull TextView fromPersonTv, @NonNull RelativeLayout fugaiLay,
      @NonNull ImageView hualangBgIv, @NonNull LinearLayout hualangBottomLay,
      @NonNull TextView hualangDescTv, @NonNull RelativeLayout hualangImageLay,
      @NonNull ImageView hualangIv, @NonNull RelativeLayout hualangLay,
      @NonNull LinearLayout shareCiLay, @NonNull TextView shareDateTv,
      @NonNull TextView shareHualangdescTv, @NonNull ImageView shareImageIv,
      @NonNull LinearLayout shareImageLay, @NonNull ImageView shareShuiyinView,
      @NonNull ImageView shuiyinView, @NonNull RelativeLayout topLay, @NonNull ImageView topLogo,
      @NonNull TextView topText) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.blurview = blurview;
    this.contentLay = contentLay;
    this.copyAllciTv = copyAllciTv;
    this.downImageLay = downImageLay;
    this.feedTv = feedTv;
    this.fromPersonTv = fromPersonTv;
    this.fugaiLay = fugaiLay;
    this.hualangBgIv = hualangBgIv;
    this.hualangBottomLay = hualangBottomLay;
    this.hualangDescTv = hualangDescTv;
    this.hualangImageLay = hualangImageLay;
    this.hualangIv = hualangIv;
    this.hualangLay = hualangLay;
    this.shareCiLay = shareCiLay;
    this.shareDateTv = shareDateTv;
    this.shareHualangdescTv = shareHualangdescTv;
    this.shareImageIv = shareImageIv;
    this.shareImageLay = shareImageLay;
    this.shareShuiyinView = shareShuiyinView;
    this.shuiyinView = shuiyinView;
    this.topLay = topLay;
    this.topLogo = topLogo;
    this.topText = topText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHualangDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root stands alone and its layout_
    // attributes from the XML are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHualangDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root gets LayoutParams that suit it, but always passes false for
    // attaching; attaching is done by hand below, so the value returned here is always the layout
    // root and never parent.
    View root = inflater.inflate(R.layout.activity_hualang_details, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws a
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view throws while the root is already a child of
    // parent.
    return bind(root);
  }

  /**
   * Looks up each child under rootView by id; findViewById checks rootView itself and all its
   * descendants. The declared type of each local fixes the expected class, so a view of another
   * class with a matching id throws a ClassCastException at the assignment instead of being
   * reported as missing.
   */
  @NonNull
  public static ActivityHualangDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id for the error.
    int id;
    // Labeled block: every failed lookup breaks out to the throw below, and only a full pass
    // reaches the return inside it.
    missingId: {
      // Checks run in this fixed order, so if back_iv and top_text were both absent, the error
      // would name back_iv only.
      id = R.id.back_iv;
      ImageView backIv = rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.blurview;
      ShapeBlurView blurview = rootView.findViewById(id);
      if (blurview == null) {
        break missingId;
      }

      id = R.id.content_lay;
      RelativeLayout contentLay = rootView.findViewById(id);
      if (contentLay == null) {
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

      id = R.id.from_person_tv;
      TextView fromPersonTv = rootView.findViewById(id);
      if (fromPersonTv == null) {
        break missingId;
      }

      id = R.id.fugai_lay;
      RelativeLayout fugaiLay = rootView.findViewById(id);
      if (fugaiLay == null) {
        break missingId;
      }

      id = R.id.hualang_bg_iv;
      ImageView hualangBgIv = rootView.findViewById(id);
      if (hualangBgIv == null) {
        break missingId;
      }

      id = R.id.hualang_bottom_lay;
      LinearLayout hualangBottomLay = rootView.findViewById(id);
      if (hualangBottomLay == null) {
        break missingId;
      }

      id = R.id.hualang_desc_tv;
      TextView hualangDescTv = rootView.findViewById(id);
      if (hualangDescTv == null) {
        break missingId;
      }

      id = R.id.hualang_image_lay;
      RelativeLayout hualangImageLay = rootView.findViewById(id);
      if (hualangImageLay == null) {
        break missingId;
      }

      id = R.id.hualang_iv;
      ImageView hualangIv = rootView.findViewById(id);
      if (hualangIv == null) {
        break missingId;
      }

      id = R.id.hualang_lay;
      RelativeLayout hualangLay = rootView.findViewById(id);
      if (hualangLay == null) {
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

      id = R.id.share_hualangdesc_tv;
      TextView shareHualangdescTv = rootView.findViewById(id);
      if (shareHualangdescTv == null) {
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

      id = R.id.share_shuiyin_view;
      ImageView shareShuiyinView = rootView.findViewById(id);
      if (shareShuiyinView == null) {
        break missingId;
      }

      id = R.id.shuiyin_view;
      ImageView shuiyinView = rootView.findViewById(id);
      if (shuiyinView == null) {
        break missingId;
      }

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

      // The RelativeLayout cast comes after all lookups, so a missing view is reported before a
      // wrong root type would be.
      return new ActivityHualangDetailsBinding((RelativeLayout) rootView, backIv, blurview,
          contentLay, copyAllciTv, downImageLay, feedTv, fromPersonTv, fugaiLay, hualangBgIv,
          hualangBottomLay, hualangDescTv, hualangImageLay, hualangIv, hualangLay, shareCiLay,
          shareDateTv, shareHualangdescTv, shareImageIv, shareImageLay, shareShuiyinView,
          shuiyinView, topLay, topLogo, topText);
    }
    // getResourceName gives the full name in package:type/entry form, so the message names the
    // exact id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
