/*
 * Binds the afragment_my layout to typed fields. inflate creates the tree from the layout, and
 * bind resolves each required child by ID, throwing a NullPointerException that names the first
 * one missing. Unlike the other bindings here, one field, guakaFrgView, is not looked up: it is
 * the root itself, so the same RelativeLayout is exposed through both getRoot and that field. The
 * other nineteen fields cover a RoundImageView, a RecyclerView, an ImageView, text views and
 * layout groups, all final and set once.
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
import com.ixvatra.miaobiai.views.RoundImageView;

public final class AfragmentMyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Always the same object as rootView, since bind assigns the cast root to both; a change made
   * through either reference affects the one view.
   */
  @NonNull
  public final RelativeLayout guakaFrgView;

  /**
   * RoundImageView comes from the app's views package. findViewById is typed by the assignment, so
   * the layout element must be that class or a subclass, or the implicit cast throws
   * ClassCastException.
   */
  @NonNull
  public final RoundImageView ivHead;

  @NonNull
  public final LinearLayout kefuLay;

  @NonNull
  public final RelativeLayout myTopLay;

  @NonNull
  public final TextView nicknameTv;

  @NonNull
  public final ImageView setIv;

  @NonNull
  public final LinearLayout shareLay;

  @NonNull
  public final RelativeLayout topLay;

  @NonNull
  public final TextView tvOpenVip;

  @NonNull
  public final LinearLayout userInfoLay;

  @NonNull
  public final RecyclerView userZuopinView;

  @NonNull
  public final TextView vipDateTv;

  @NonNull
  public final RelativeLayout vipKaitongLay;

  @NonNull
  public final LinearLayout vipLay;

  @NonNull
  public final TextView vipTypeTv;

  @NonNull
  public final TextView vipWarnTv;

  @NonNull
  public final LinearLayout wdNullLay;

  @NonNull
  public final LinearLayout zuopinAllLay;

  @NonNull
  public final TextView zuopinCountTv;

  @NonNull
  public final TextView zuopinTitleTv;

  /**
   * Private and reached only from bind. Parameters are positional and several share a type, so the
   * argument order in bind must follow this list exactly.
   */
  private AfragmentMyBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout guakaFrgView, @NonNull RoundImageView ivHead,
      @NonNull LinearLayout kefuLay, @NonNull RelativeLayout myTopLay,
      @NonNull TextView nicknameTv, @NonNull ImageView setIv, @NonNull LinearLayout shareLay,
      @NonNull RelativeLayout topLay, @NonNull TextView tvOpenVip,
      @NonNull LinearLayout userInfoLay, @NonNull RecyclerView userZuopinView,
      @NonNull TextView vipDateTv, @NonNull RelativeLayout vipKaitongLay,
      @NonNull LinearLayout vipLay, @NonNull TextView vipTypeTv, @NonNull TextView vipWarnTv,
      @NonNull LinearLayout wdNullLay, @NonNull LinearLayout zuopinAllLay,
      @NonNull TextView zuopinCountTv, @NonNull TextView zuopinTitleTv) {
    this.rootView = rootView;
    this.guakaFrgView = guakaFrgView;
    this.ivHead = ivHead;
    this.kefuLay = kefuLay;
    this.myTopLay = myTopLay;
    this.nicknameTv = nicknameTv;
    this.setIv = setIv;
    this.shareLay = shareLay;
    this.topLay = topLay;
    this.tvOpenVip = tvOpenVip;
    this.userInfoLay = userInfoLay;
    this.userZuopinView = userZuopinView;
    this.vipDateTv = vipDateTv;
    this.vipKaitongLay = vipKaitongLay;
    this.vipLay = vipLay;
    this.vipTypeTv = vipTypeTv;
    this.vipWarnTv = vipWarnTv;
    this.wdNullLay = wdNullLay;
    this.zuopinAllLay = zuopinAllLay;
    this.zuopinCountTv = zuopinCountTv;
    this.zuopinTitleTv = zuopinTitleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AfragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root is returned detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AfragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout params and the addView below does
    // the attaching. A true flag with a null parent throws there.
    View root = inflater.inflate(R.layout.afragment_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if a view is missing, the exception comes after the root
    // is already in parent.
    return bind(root);
  }

  @NonNull
  public static AfragmentMyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No ID lookup here: the root doubles as guakaFrgView, so this step can never break out. A
      // root that is not a RelativeLayout throws ClassCastException before any lookup runs.
      RelativeLayout guakaFrgView = (RelativeLayout) rootView;

      // From here, id is set before each lookup, so on a break it names the failing view. For
      // example, if only vip_lay is absent, the twelve lookups before it succeed and the message
      // names vip_lay.
      id = R.id.iv_head;
      RoundImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.kefu_lay;
      LinearLayout kefuLay = rootView.findViewById(id);
      if (kefuLay == null) {
        break missingId;
      }

      id = R.id.my_top_lay;
      RelativeLayout myTopLay = rootView.findViewById(id);
      if (myTopLay == null) {
        break missingId;
      }

      id = R.id.nickname_tv;
      TextView nicknameTv = rootView.findViewById(id);
      if (nicknameTv == null) {
        break missingId;
      }

      id = R.id.set_iv;
      ImageView setIv = rootView.findViewById(id);
      if (setIv == null) {
        break missingId;
      }

      id = R.id.share_lay;
      LinearLayout shareLay = rootView.findViewById(id);
      if (shareLay == null) {
        break missingId;
      }

      id = R.id.top_lay;
      RelativeLayout topLay = rootView.findViewById(id);
      if (topLay == null) {
        break missingId;
      }

      id = R.id.tv_open_vip;
      TextView tvOpenVip = rootView.findViewById(id);
      if (tvOpenVip == null) {
        break missingId;
      }

      id = R.id.user_info_lay;
      LinearLayout userInfoLay = rootView.findViewById(id);
      if (userInfoLay == null) {
        break missingId;
      }

      id = R.id.user_zuopin_view;
      // Only found and type-checked here; no adapter or layout manager is set by bind.
      RecyclerView userZuopinView = rootView.findViewById(id);
      if (userZuopinView == null) {
        break missingId;
      }

      id = R.id.vip_date_tv;
      TextView vipDateTv = rootView.findViewById(id);
      if (vipDateTv == null) {
        break missingId;
      }

      id = R.id.vip_kaitong_lay;
      RelativeLayout vipKaitongLay = rootView.findViewById(id);
      if (vipKaitongLay == null) {
        break missingId;
      }

      id = R.id.vip_lay;
      LinearLayout vipLay = rootView.findViewById(id);
      if (vipLay == null) {
        break missingId;
      }

      id = R.id.vip_type_tv;
      TextView vipTypeTv = rootView.findViewById(id);
      if (vipTypeTv == null) {
        break missingId;
      }

      id = R.id.vip_warn_tv;
      TextView vipWarnTv = rootView.findViewById(id);
      if (vipWarnTv == null) {
        break missingId;
      }

      id = R.id.wd_null_lay;
      LinearLayout wdNullLay = rootView.findViewById(id);
      if (wdNullLay == null) {
        break missingId;
      }

      id = R.id.zuopin_all_lay;
      LinearLayout zuopinAllLay = rootView.findViewById(id);
      if (zuopinAllLay == null) {
        break missingId;
      }

      id = R.id.zuopin_count_tv;
      TextView zuopinCountTv = rootView.findViewById(id);
      if (zuopinCountTv == null) {
        break missingId;
      }

      id = R.id.zuopin_title_tv;
      TextView zuopinTitleTv = rootView.findViewById(id);
      if (zuopinTitleTv == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as guakaFrgView, and both are the same
      // object.
      return new AfragmentMyBinding((RelativeLayout) rootView, guakaFrgView, ivHead, kefuLay,
          myTopLay, nicknameTv, setIv, shareLay, topLay, tvOpenVip, userInfoLay, userZuopinView,
          vipDateTv, vipKaitongLay, vipLay, vipTypeTv, vipWarnTv, wdNullLay, zuopinAllLay,
          zuopinCountTv, zuopinTitleTv);
    }
    // On any failed lookup, id still holds that view's ID, which getResourceName turns into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
