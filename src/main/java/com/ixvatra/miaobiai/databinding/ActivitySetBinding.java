/*
 * Gives typed, non-null references to the views of the activity_set layout, whose root is a
 * LinearLayout. inflate creates the view tree and passes its root to bind. bind finds ten children
 * by id and throws for the first one absent; otherwise it builds an instance whose fields are set
 * once.
 */
package com.ixvatra.miaobiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvatra.miaobiai.R;

public final class ActivitySetBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backLay;

  @NonNull
  public final LinearLayout banbenLay;

  @NonNull
  public final TextView banbenTv;

  @NonNull
  public final LinearLayout cleanLay;

  @NonNull
  public final TextView cleanTv;

  @NonNull
  public final TextView exitLogin;

  @NonNull
  public final RelativeLayout topLay;

  @NonNull
  public final LinearLayout xieyiLay;

  @NonNull
  public final LinearLayout yinsiLay;

  @NonNull
  public final LinearLayout zhuxiaoLay;

  /**
   * Callable only from bind, which checks each argument for null first.
   */
  private ActivitySetBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout backLay,
      @NonNull LinearLayout banbenLay, @NonNull TextView banbenTv, @NonNull LinearLayout cleanLay,
      @NonNull TextView cleanTv, @NonNull TextView exitLogin, @NonNull RelativeLayout topLay,
      @NonNull LinearLayout xieyiLay, @NonNull LinearLayout yinsiLay,
      @NonNull LinearLayout zhuxiaoLay) {
    this.rootView = rootView;
    this.backLay = backLay;
    this.banbenLay = banbenLay;
    this.banbenTv = banbenTv;
    this.cleanLay = cleanLay;
    this.cleanTv = cleanTv;
    this.exitLogin = exitLogin;
    this.topLay = topLay;
    this.xieyiLay = xieyiLay;
    this.yinsiLay = yinsiLay;
    this.zhuxiaoLay = zhuxiaoLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the layout root itself comes back for bind; a non-null parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Because id is set before every lookup, a break leaves it on the missing view, and the first
    // absent view in this order is the one reported.
    missingId: {
      id = R.id.back_lay;
      RelativeLayout backLay = rootView.findViewById(id);
      if (backLay == null) {
        break missingId;
      }

      id = R.id.banben_lay;
      LinearLayout banbenLay = rootView.findViewById(id);
      if (banbenLay == null) {
        break missingId;
      }

      id = R.id.banben_tv;
      TextView banbenTv = rootView.findViewById(id);
      if (banbenTv == null) {
        break missingId;
      }

      id = R.id.clean_lay;
      LinearLayout cleanLay = rootView.findViewById(id);
      if (cleanLay == null) {
        break missingId;
      }

      id = R.id.clean_tv;
      TextView cleanTv = rootView.findViewById(id);
      if (cleanTv == null) {
        break missingId;
      }

      id = R.id.exit_login;
      TextView exitLogin = rootView.findViewById(id);
      if (exitLogin == null) {
        break missingId;
      }

      id = R.id.top_lay;
      RelativeLayout topLay = rootView.findViewById(id);
      if (topLay == null) {
        break missingId;
      }

      id = R.id.xieyi_lay;
      LinearLayout xieyiLay = rootView.findViewById(id);
      if (xieyiLay == null) {
        break missingId;
      }

      id = R.id.yinsi_lay;
      LinearLayout yinsiLay = rootView.findViewById(id);
      if (yinsiLay == null) {
        break missingId;
      }

      id = R.id.zhuxiao_lay;
      LinearLayout zhuxiaoLay = rootView.findViewById(id);
      if (zhuxiaoLay == null) {
        break missingId;
      }

      // Reached only when all ten views were found; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ActivitySetBinding((LinearLayout) rootView, backLay, banbenLay, banbenTv,
          cleanLay, cleanTv, exitLogin, topLay, xieyiLay, yinsiLay, zhuxiaoLay);
    }
    // The resource name, not the raw number, goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
