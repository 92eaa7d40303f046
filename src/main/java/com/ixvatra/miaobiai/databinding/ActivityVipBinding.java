/*
 * Binds the activity_vip layout to fourteen typed child fields under a RelativeLayout root. The
 * children are image and text views, a RecyclerView, a LinearLayout, two RelativeLayout containers
 * and one CustomerVideoView. inflate creates the tree and bind resolves each id in a fixed
 * sequence inside a labelled block. bind leaves the block on the first null and throws with that
 * id's resource name. Only when every lookup succeeds does the private constructor receive the
 * views, so a binding instance always carries fourteen non-null children from a single tree.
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

import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.views.CustomerVideoView;

public final class ActivityVipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView aliSelect;

  @NonNull
  public final TextView aliTv;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView lineIv;

  @NonNull
  public final TextView openVipTv;

  @NonNull
  public final RecyclerView payGuigeView;

  @NonNull
  public final LinearLayout payMethodLay;

  @NonNull
  public final CustomerVideoView vipVideoView;

  @NonNull
  public final ImageView weImage;

  @NonNull
  public final ImageView wechatSelect;

  @NonNull
  public final RelativeLayout weixinLay;

  @NonNull
  public final TextView wxTv;

  @NonNull
  public final ImageView zfbImage;

  @NonNull
  public final RelativeLayout zfbLay;

  /**
   * Reached only from bind, which has already rejected any null view, so the constructor just
   * copies references into the final fields.
   */
  private ActivityVipBinding(@NonNull RelativeLayout rootView, @NonNull ImageView aliSelect,
      @NonNull TextView aliTv, @NonNull ImageView ivBack, @NonNull ImageView lineIv,
      @NonNull TextView openVipTv, @NonNull RecyclerView payGuigeView,
      @NonNull LinearLayout payMethodLay, @NonNull CustomerVideoView vipVideoView,
      @NonNull ImageView weImage, @NonNull ImageView wechatSelect, @NonNull RelativeLayout weixinLay,
      @NonNull TextView wxTv, @NonNull ImageView zfbImage, @NonNull RelativeLayout zfbLay) {
    this.rootView = rootView;
    this.aliSelect = aliSelect;
    this.aliTv = aliTv;
    this.ivBack = ivBack;
    this.lineIv = lineIv;
    this.openVipTv = openVipTv;
    this.payGuigeView = payGuigeView;
    this.payMethodLay = payMethodLay;
    this.vipVideoView = vipVideoView;
    this.weImage = weImage;
    this.wechatSelect = wechatSelect;
    this.weixinLay = weixinLay;
    this.wxTv = wxTv;
    this.zfbImage = zfbImage;
    this.zfbLay = zfbLay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Covariant override: callers get the RelativeLayout type without casting the ViewBinding
    // root.
    return rootView;
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the inflated root; the explicit
    // addView below does the attaching. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return, so control reaches the throw with id naming the
    // lookup that failed. If ali_tv and zfb_lay were both absent, ali_tv is reported because it is
    // checked earlier.
    missingId: {
      id = R.id.ali_select;
      ImageView aliSelect = rootView.findViewById(id);
      if (aliSelect == null) {
        break missingId;
      }

      id = R.id.ali_tv;
      TextView aliTv = rootView.findViewById(id);
      if (aliTv == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.line_iv;
      ImageView lineIv = rootView.findViewById(id);
      if (lineIv == null) {
        break missingId;
      }

      id = R.id.open_vip_tv;
      TextView openVipTv = rootView.findViewById(id);
      if (openVipTv == null) {
        break missingId;
      }

      id = R.id.pay_guige_view;
      RecyclerView payGuigeView = rootView.findViewById(id);
      if (payGuigeView == null) {
        break missingId;
      }

      id = R.id.pay_method_lay;
      LinearLayout payMethodLay = rootView.findViewById(id);
      if (payMethodLay == null) {
        break missingId;
      }

      id = R.id.vip_video_view;
      // This lookup is typed to CustomerVideoView; a view of a different class under
      // vip_video_view fails the implicit cast with ClassCastException rather than being reported
      // as missing.
      CustomerVideoView vipVideoView = rootView.findViewById(id);
      if (vipVideoView == null) {
        break missingId;
      }

      id = R.id.we_image;
      ImageView weImage = rootView.findViewById(id);
      if (weImage == null) {
        break missingId;
      }

      id = R.id.wechat_select;
      ImageView wechatSelect = rootView.findViewById(id);
      if (wechatSelect == null) {
        break missingId;
      }

      id = R.id.weixin_lay;
      RelativeLayout weixinLay = rootView.findViewById(id);
      if (weixinLay == null) {
        break missingId;
      }

      id = R.id.wx_tv;
      TextView wxTv = rootView.findViewById(id);
      if (wxTv == null) {
        break missingId;
      }

      id = R.id.zfb_image;
      ImageView zfbImage = rootView.findViewById(id);
      if (zfbImage == null) {
        break missingId;
      }

      id = R.id.zfb_lay;
      RelativeLayout zfbLay = rootView.findViewById(id);
      if (zfbLay == null) {
        break missingId;
      }

      // The rootView cast assumes the layout's root is a RelativeLayout; bind given any other root
      // type throws ClassCastException here.
      return new ActivityVipBinding((RelativeLayout) rootView, aliSelect, aliTv, ivBack, lineIv,
          openVipTv, payGuigeView, payMethodLay, vipVideoView, weImage, wechatSelect, weixinLay,
          wxTv, zfbImage, zfbLay);
    }
    // The message carries the resource name, not the raw integer, so the missing view can be
    // identified from the exception text alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
