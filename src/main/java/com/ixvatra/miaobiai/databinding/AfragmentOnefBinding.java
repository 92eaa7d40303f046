/*
 * Gives typed access to the views of the afragment_onef layout so callers need no lookups of their
 * own. An inflate overload builds the view tree and hands it to bind, or a caller passes an
 * existing tree straight to bind. bind resolves every required ID in a fixed order, casts the
 * root, and only then calls the private constructor, so every instance it returns holds all of its
 * views. The tongdao_lay subtree is wrapped in its own SyTongdaoLayBinding instead of being
 * exposed as a raw view. Instances hold only final references and share no state.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.views.GradientColorTextView;

/**
 * Each view here has a field, a constructor parameter, a lookup in bind and a slot in the
 * constructor call at the end of bind. Those four places must be edited together and kept in the
 * same order.
 */
public final class AfragmentOnefBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is typed as RelativeLayout because bind casts the
   * root to that class before storing it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLay;

  @NonNull
  public final ImageView cleanIv;

  @NonNull
  public final TextView etZiCount;

  @NonNull
  public final GradientColorTextView gradientTv;

  @NonNull
  public final LinearLayout hiddenOneLay;

  @NonNull
  public final EditText inputContentEt;

  @NonNull
  public final LinearLayout jiaochengLay;

  /**
   * Not found by ID. bind assigns the root view itself here, so this field and getRoot refer to
   * the same object.
   */
  @NonNull
  public final RelativeLayout middleFragmentView;

  @NonNull
  public final LinearLayout oneBiliLay;

  @NonNull
  public final RelativeLayout oneTopLay;

  @NonNull
  public final ImageView qiandaoIv;

  @NonNull
  public final ImageView showHiddenIv;

  @NonNull
  public final LinearLayout suijiSyncBtn;

  @NonNull
  public final LinearLayout tabRbOne;

  @NonNull
  public final LinearLayout tabRbThree;

  @NonNull
  public final LinearLayout tabRbTwo;

  @NonNull
  public final LinearLayout tabsStyleType;

  /**
   * A nested binding rather than a view. bind wraps the view found under tongdao_lay with
   * SyTongdaoLayBinding.bind, so that subtree's views are reached through this object.
   */
  @NonNull
  public final SyTongdaoLayBinding tongdaoLay;

  @NonNull
  public final RecyclerView xiushiciItemView;

  @NonNull
  public final LinearLayout xiushiciTopLay;

  @NonNull
  public final LinearLayout yishuciTopLay;

  @NonNull
  public final RecyclerView yishustyleItemView;

  /**
   * Private, so instances come only from bind, which has already checked every argument. The
   * constructor only stores references and performs no lookups.
   */
  private AfragmentOnefBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bottomLay,
      @NonNull ImageView cleanIv, @NonNull TextView etZiCount,
      @NonNull GradientColorTextView gradientTv, @NonNull LinearLayout hiddenOneLay,
      @NonNull EditText inputContentEt, @NonNull LinearLayout jiaochengLay,
      @NonNull RelativeLayout middleFragmentView, @NonNull LinearLayout oneBiliLay,
      @NonNull RelativeLayout oneTopLay, @NonNull ImageView qiandaoIv,
      @NonNull ImageView showHiddenIv, @NonNull LinearLayout suijiSyncBtn,
      @NonNull LinearLayout tabRbOne, @NonNull LinearLayout tabRbThree,
      @NonNull LinearLayout tabRbTwo, @NonNull LinearLayout tabsStyleType,
      @NonNull SyTongdaoLayBinding tongdaoLay, @NonNull RecyclerView xiushiciItemView,
      @NonNull LinearLayout xiushiciTopLay, @NonNull LinearLayout yishuciTopLay,
      @NonNull RecyclerView yishustyleItemView) {
    this.rootView = rootView;
    this.bottomLay = bottomLay;
    this.cleanIv = cleanIv;
    this.etZiCount = etZiCount;
    this.gradientTv = gradientTv;
    this.hiddenOneLay = hiddenOneLay;
    this.inputContentEt = inputContentEt;
    this.jiaochengLay = jiaochengLay;
    this.middleFragmentView = middleFragmentView;
    this.oneBiliLay = oneBiliLay;
    this.oneTopLay = oneTopLay;
    this.qiandaoIv = qiandaoIv;
    this.showHiddenIv = showHiddenIv;
    this.suijiSyncBtn = suijiSyncBtn;
    this.tabRbOne = tabRbOne;
    this.tabRbThree = tabRbThree;
    this.tabRbTwo = tabRbTwo;
    this.tabsStyleType = tabsStyleType;
    this.tongdaoLay = tongdaoLay;
    this.xiushiciItemView = xiushiciItemView;
    this.xiushiciTopLay = xiushiciTopLay;
    this.yishuciTopLay = yishuciTopLay;
    this.yishustyleItemView = yishustyleItemView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent. With a null parent, LayoutInflater ignores the root's layout_
   * attributes because there is no container to resolve them against.
   */
  @NonNull
  public static AfragmentOnefBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and adds the root to parent afterwards if asked, so
   * bind sees the same tree either way. parent is still passed so the root gets layout params
   * suited to that container. When attachToParent is true, parent must be non-null because addView
   * is called on it directly.
   */
  @NonNull
  public static AfragmentOnefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.afragment_onef, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If an ID is missing, bind throws after the root may already have been added to parent.
    return bind(root);
  }

  /**
   * Works on any tree built from this layout, including one inflated elsewhere. findViewById
   * searches the root and all of its descendants.
   */
  @NonNull
  public static AfragmentOnefBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Labelled block: each break skips the return and lands on the throw below, with id still
    // holding the failed ID. For example, if clean_iv is absent, id is R.id.clean_iv and the
    // message names that resource.
    missingId: {
      id = R.id.bottom_lay;
      LinearLayout bottomLay = rootView.findViewById(id);
      if (bottomLay == null) {
        break missingId;
      }

      id = R.id.clean_iv;
      ImageView cleanIv = rootView.findViewById(id);
      if (cleanIv == null) {
        break missingId;
      }

      id = R.id.et_zi_count;
      TextView etZiCount = rootView.findViewById(id);
      if (etZiCount == null) {
        break missingId;
      }

      id = R.id.gradient_tv;
      GradientColorTextView gradientTv = rootView.findViewById(id);
      if (gradientTv == null) {
        break missingId;
      }

      id = R.id.hidden_one_lay;
      LinearLayout hiddenOneLay = rootView.findViewById(id);
      if (hiddenOneLay == null) {
        break missingId;
      }

      id = R.id.input_content_et;
      EditText inputContentEt = rootView.findViewById(id);
      if (inputContentEt == null) {
        break missingId;
      }

      id = R.id.jiaocheng_lay;
      LinearLayout jiaochengLay = rootView.findViewById(id);
      if (jiaochengLay == null) {
        break missingId;
      }

      // The root itself carries this view, so it is cast rather than looked up. A root that is not
      // a RelativeLayout fails here with a ClassCastException, not with the missing-view error.
      RelativeLayout middleFragmentView = (RelativeLayout) rootView;

      id = R.id.one_bili_lay;
      LinearLayout oneBiliLay = rootView.findViewById(id);
      if (oneBiliLay == null) {
        break missingId;
      }

      id = R.id.one_top_lay;
      RelativeLayout oneTopLay = rootView.findViewById(id);
      if (oneTopLay == null) {
        break missingId;
      }

      id = R.id.qiandao_iv;
      ImageView qiandaoIv = rootView.findViewById(id);
      if (qiandaoIv == null) {
        break missingId;
      }

      id = R.id.show_hidden_iv;
      ImageView showHiddenIv = rootView.findViewById(id);
      if (showHiddenIv == null) {
        break missingId;
      }

      id = R.id.suiji_sync_btn;
      LinearLayout suijiSyncBtn = rootView.findViewById(id);
      if (suijiSyncBtn == null) {
        break missingId;
      }

      id = R.id.tab_rb_one;
      LinearLayout tabRbOne = rootView.findViewById(id);
      if (tabRbOne == null) {
        break missingId;
      }

      id = R.id.tab_rb_three;
      LinearLayout tabRbThree = rootView.findViewById(id);
      if (tabRbThree == null) {
        break missingId;
      }

      id = R.id.tab_rb_two;
      LinearLayout tabRbTwo = rootView.findViewById(id);
      if (tabRbTwo == null) {
        break missingId;
      }

      id = R.id.tabs_style_type;
      LinearLayout tabsStyleType = rootView.findViewById(id);
      if (tabsStyleType == null) {
        break missingId;
      }

      id = R.id.tongdao_lay;
      // Held as a plain View because only the nested binding needs its concrete type.
      View tongdaoLay = rootView.findViewById(id);
      if (tongdaoLay == null) {
        break missingId;
      }
      // The nested binding checks its own children. Nothing here catches its exceptions, so any
      // error it raises leaves this method unchanged.
      SyTongdaoLayBinding binding_tongdaoLay = SyTongdaoLayBinding.bind(tongdaoLay);

      id = R.id.xiushici_item_view;
      RecyclerView xiushiciItemView = rootView.findViewById(id);
      if (xiushiciItemView == null) {
        break missingId;
      }

      id = R.id.xiushici_top_lay;
      LinearLayout xiushiciTopLay = rootView.findViewById(id);
      if (xiushiciTopLay == null) {
        break missingId;
      }

      id = R.id.yishuci_top_lay;
      LinearLayout yishuciTopLay = rootView.findViewById(id);
      if (yishuciTopLay == null) {
        break missingId;
      }

      id = R.id.yishustyle_item_view;
      RecyclerView yishustyleItemView = rootView.findViewById(id);
      if (yishustyleItemView == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds. The root is cast once more for the rootView
      // field.
      return new AfragmentOnefBinding((RelativeLayout) rootView, bottomLay, cleanIv, etZiCount,
          gradientTv, hiddenOneLay, inputContentEt, jiaochengLay, middleFragmentView, oneBiliLay,
          oneTopLay, qiandaoIv, showHiddenIv, suijiSyncBtn, tabRbOne, tabRbThree, tabRbTwo,
          tabsStyleType, binding_tongdaoLay, xiushiciItemView, xiushiciTopLay, yishuciTopLay,
          yishustyleItemView);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message is
    // readable instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException to match the @NonNull fields. Callers of bind or either
    // inflate overload see this type for a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
