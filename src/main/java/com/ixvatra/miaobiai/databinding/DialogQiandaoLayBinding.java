/*
 * Holds typed references to the root of the dialog_qiandao_lay layout and nine views found under
 * it: a RecyclerView, image views, text views and layout containers. inflate builds the view tree
 * and hands its root to bind. bind looks up each view by id in a fixed order and constructs the
 * immutable holder only when every lookup succeeds. The root serves as both rootView and
 * dialogLay, so it must be a RelativeLayout.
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

public final class DialogQiandaoLayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView allSignView;

  @NonNull
  public final ImageView bannerImgIv;

  @NonNull
  public final RelativeLayout dialogLay;

  @NonNull
  public final LinearLayout infoLay;

  @NonNull
  public final ImageView ivTanClose;

  @NonNull
  public final TextView mianfeeCountTv;

  @NonNull
  public final RelativeLayout signHuihuaLay;

  @NonNull
  public final TextView signUseTv;

  @NonNull
  public final RelativeLayout tanTopLay;

  @NonNull
  public final ImageView topBgIv;

  private DialogQiandaoLayBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView allSignView, @NonNull ImageView bannerImgIv,
      @NonNull RelativeLayout dialogLay, @NonNull LinearLayout infoLay,
      @NonNull ImageView ivTanClose, @NonNull TextView mianfeeCountTv,
      @NonNull RelativeLayout signHuihuaLay, @NonNull TextView signUseTv,
      @NonNull RelativeLayout tanTopLay, @NonNull ImageView topBgIv) {
    this.rootView = rootView;
    this.allSignView = allSignView;
    this.bannerImgIv = bannerImgIv;
    this.dialogLay = dialogLay;
    this.infoLay = infoLay;
    this.ivTanClose = ivTanClose;
    this.mianfeeCountTv = mianfeeCountTv;
    this.signHuihuaLay = signHuihuaLay;
    this.signUseTv = signUseTv;
    this.tanTopLay = tanTopLay;
    this.topBgIv = topBgIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQiandaoLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQiandaoLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with false so that a non-null parent can provide matching layout params
    // without attaching. The view is attached by the explicit addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_qiandao_lay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQiandaoLayBinding bind(@NonNull View rootView) {
    // id always holds the id of the most recent lookup, so when a break leaves the labeled block,
    // the throw below names exactly the view that was missing. For example, if banner_img_iv is
    // absent, id is still R.id.banner_img_iv, and every lookup after it is skipped.
    int id;
    missingId: {
      id = R.id.all_sign_view;
      RecyclerView allSignView = rootView.findViewById(id);
      if (allSignView == null) {
        break missingId;
      }

      id = R.id.banner_img_iv;
      ImageView bannerImgIv = rootView.findViewById(id);
      if (bannerImgIv == null) {
        break missingId;
      }

      // There is no lookup here because dialogLay is the root itself. A root that is not a
      // RelativeLayout throws ClassCastException instead of reaching the missing-id path.
      RelativeLayout dialogLay = (RelativeLayout) rootView;

      id = R.id.info_lay;
      LinearLayout infoLay = rootView.findViewById(id);
      if (infoLay == null) {
        break missingId;
      }

      id = R.id.iv_tan_close;
      ImageView ivTanClose = rootView.findViewById(id);
      if (ivTanClose == null) {
        break missingId;
      }

      id = R.id.mianfee_count_tv;
      TextView mianfeeCountTv = rootView.findViewById(id);
      if (mianfeeCountTv == null) {
        break missingId;
      }

      id = R.id.sign_huihua_lay;
      RelativeLayout signHuihuaLay = rootView.findViewById(id);
      if (signHuihuaLay == null) {
        break missingId;
      }

      id = R.id.sign_use_tv;
      TextView signUseTv = rootView.findViewById(id);
      if (signUseTv == null) {
        break missingId;
      }

      id = R.id.tan_top_lay;
      RelativeLayout tanTopLay = rootView.findViewById(id);
      if (tanTopLay == null) {
        break missingId;
      }

      id = R.id.top_bg_iv;
      ImageView topBgIv = rootView.findViewById(id);
      if (topBgIv == null) {
        break missingId;
      }

      // This is reached only after all nine lookups have returned non-null views.
      return new DialogQiandaoLayBinding((RelativeLayout) rootView, allSignView, bannerImgIv,
          dialogLay, infoLay, ivTanClose, mianfeeCountTv, signHuihuaLay, signUseTv, tanTopLay,
          topBgIv);
    }
    // getResourceName turns the numeric id into its full resource name for the message. The
    // failure is reported as a NullPointerException rather than returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
