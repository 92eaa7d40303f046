/*
 * Binds the activity_login layout to twelve typed child views under a RelativeLayout root, among
 * them a PhoneEditText from the app's views package and a plain EditText. inflate produces the
 * view tree and passes its root to bind, which finds each child by id in a fixed order and builds
 * the instance only when every one is found. Each public field is therefore set exactly once and
 * is never null, and getRoot returns the root that bind received. A missing id stops binding with
 * a NullPointerException that names that id.
 */
package com.ixvatra.miaobiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.views.PhoneEditText;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView gouxuanIv;

  @NonNull
  public final TextView huoquYanzhengma;

  @NonNull
  public final LinearLayout inputPhoneLay;

  @NonNull
  public final TextView loginBtnTv;

  @NonNull
  public final ImageView loginWxIv;

  /**
   * Must be the app's PhoneEditText or a subclass; a plain EditText at shoujihao_et would fail the
   * typed assignment in bind.
   */
  @NonNull
  public final PhoneEditText shoujihaoEt;

  @NonNull
  public final TextView skipTv;

  @NonNull
  public final TextView topTv;

  /**
   * A plain EditText, unlike shoujihaoEt, so bind accepts any EditText subclass at yanzhengma_et.
   */
  @NonNull
  public final EditText yanzhengmaEt;

  @NonNull
  public final LinearLayout yinsiLay;

  @NonNull
  public final TextView yinsizhengceTv;

  @NonNull
  public final TextView yonghuxieyiTv;

  /**
   * Private, so instances exist only after bind has found all twelve children.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull ImageView gouxuanIv,
      @NonNull TextView huoquYanzhengma, @NonNull LinearLayout inputPhoneLay,
      @NonNull TextView loginBtnTv, @NonNull ImageView loginWxIv, @NonNull PhoneEditText shoujihaoEt,
      @NonNull TextView skipTv, @NonNull TextView topTv, @NonNull EditText yanzhengmaEt,
      @NonNull LinearLayout yinsiLay, @NonNull TextView yinsizhengceTv,
      @NonNull TextView yonghuxieyiTv) {
    this.rootView = rootView;
    this.gouxuanIv = gouxuanIv;
    this.huoquYanzhengma = huoquYanzhengma;
    this.inputPhoneLay = inputPhoneLay;
    this.loginBtnTv = loginBtnTv;
    this.loginWxIv = loginWxIv;
    this.shoujihaoEt = shoujihaoEt;
    this.skipTv = skipTv;
    this.topTv = topTv;
    this.yanzhengmaEt = yanzhengmaEt;
    this.yinsiLay = yinsiLay;
    this.yinsizhengceTv = yinsizhengceTv;
    this.yonghuxieyiTv = yonghuxieyiTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root stands alone and its layout_
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false; any requested attaching happens next, so the
    // returned object is the layout root and never parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view inflated here or elsewhere, as long as its tree holds every id below;
   * findViewById searches the root and all its descendants.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id for the error.
    int id;
    // Only the return inside this block leaves normally; each break jumps to the exception after
    // it.
    missingId: {
      id = R.id.gouxuan_iv;
      ImageView gouxuanIv = rootView.findViewById(id);
      if (gouxuanIv == null) {
        break missingId;
      }

      id = R.id.huoqu_yanzhengma;
      TextView huoquYanzhengma = rootView.findViewById(id);
      if (huoquYanzhengma == null) {
        break missingId;
      }

      id = R.id.input_phone_lay;
      LinearLayout inputPhoneLay = rootView.findViewById(id);
      if (inputPhoneLay == null) {
        break missingId;
      }

      id = R.id.login_btn_tv;
      TextView loginBtnTv = rootView.findViewById(id);
      if (loginBtnTv == null) {
        break missingId;
      }

      id = R.id.login_wx_iv;
      ImageView loginWxIv = rootView.findViewById(id);
      if (loginWxIv == null) {
        break missingId;
      }

      id = R.id.shoujihao_et;
      // Typed lookup: a view of a different class at this id throws a ClassCastException here, not
      // the missing-view error.
      PhoneEditText shoujihaoEt = rootView.findViewById(id);
      if (shoujihaoEt == null) {
        break missingId;
      }

      id = R.id.skip_tv;
      TextView skipTv = rootView.findViewById(id);
      if (skipTv == null) {
        break missingId;
      }

      id = R.id.top_tv;
      TextView topTv = rootView.findViewById(id);
      if (topTv == null) {
        break missingId;
      }

      id = R.id.yanzhengma_et;
      EditText yanzhengmaEt = rootView.findViewById(id);
      if (yanzhengmaEt == null) {
        break missingId;
      }

      id = R.id.yinsi_lay;
      LinearLayout yinsiLay = rootView.findViewById(id);
      if (yinsiLay == null) {
        break missingId;
      }

      id = R.id.yinsizhengce_tv;
      TextView yinsizhengceTv = rootView.findViewById(id);
      if (yinsizhengceTv == null) {
        break missingId;
      }

      id = R.id.yonghuxieyi_tv;
      TextView yonghuxieyiTv = rootView.findViewById(id);
      if (yonghuxieyiTv == null) {
        break missingId;
      }

      // Casts rootView to RelativeLayout only now, after every id check has passed.
      return new ActivityLoginBinding((RelativeLayout) rootView, gouxuanIv, huoquYanzhengma,
          inputPhoneLay, loginBtnTv, loginWxIv, shoujihaoEt, skipTv, topTv, yanzhengmaEt, yinsiLay,
          yinsizhengceTv, yonghuxieyiTv);
    }
    // Turns the last id tried, which is the one that failed, into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
