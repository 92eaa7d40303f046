/*
 * Wraps an inflated dialog_feed_lay view tree in an object whose public fields hold its text
 * views, edit field, radio group, three radio buttons and close image. The two inflate overloads
 * build the tree from the layout resource and pass its root to bind. A caller can also pass an
 * existing root to bind directly. bind looks up each child by id and throws, naming the id, at the
 * first one it cannot find; otherwise it calls the private constructor, so every instance holds
 * non-null views. The root must be a RelativeLayout, because bind casts it.
 */
package com.ixvatra.miaobiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvatra.miaobiai.R;

public final class DialogFeedLayBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; dialogLay refers to this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView commitButtonTv;

  /**
   * Not looked up by id: bind stores the root view itself here, so this is the same object that
   * getRoot() returns.
   */
  @NonNull
  public final RelativeLayout dialogLay;

  @NonNull
  public final EditText feedEt;

  @NonNull
  public final RadioGroup feedTypeRg;

  @NonNull
  public final RelativeLayout infoLay;

  @NonNull
  public final ImageView ivCloseTan;

  @NonNull
  public final RadioButton tabFeedOne;

  @NonNull
  public final RadioButton tabFeedThree;

  @NonNull
  public final RadioButton tabFeedTwo;

  @NonNull
  public final TextView topTextTv;

  /**
   * Private and called only from bind, after every view argument has been checked for null.
   */
  private DialogFeedLayBinding(@NonNull RelativeLayout rootView, @NonNull TextView commitButtonTv,
      @NonNull RelativeLayout dialogLay, @NonNull EditText feedEt, @NonNull RadioGroup feedTypeRg,
      @NonNull RelativeLayout infoLay, @NonNull ImageView ivCloseTan,
      @NonNull RadioButton tabFeedOne, @NonNull RadioButton tabFeedThree,
      @NonNull RadioButton tabFeedTwo, @NonNull TextView topTextTv) {
    this.rootView = rootView;
    this.commitButtonTv = commitButtonTv;
    this.dialogLay = dialogLay;
    this.feedEt = feedEt;
    this.feedTypeRg = feedTypeRg;
    this.infoLay = infoLay;
    this.ivCloseTan = ivCloseTan;
    this.tabFeedOne = tabFeedOne;
    this.tabFeedThree = tabFeedThree;
    this.tabFeedTwo = tabFeedTwo;
    this.topTextTv = topTextTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedLayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout attributes become params for that parent's type.
    // Passing false makes inflate return the layout root rather than parent. Attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.dialog_feed_lay, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedLayBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any break skips the return and reaches the throw below, with id still holding the id whose
    // lookup failed. For example, if feed_et is absent, commit_button_tv has already been found,
    // id is R.id.feed_et, and the message names that entry. Only the first missing view in this
    // order is reported.
    missingId: {
      id = R.id.commit_button_tv;
      TextView commitButtonTv = rootView.findViewById(id);
      if (commitButtonTv == null) {
        break missingId;
      }

      // The root itself serves as dialogLay, so no lookup is needed. A root that is not a
      // RelativeLayout throws ClassCastException here, after commit_button_tv has been found.
      RelativeLayout dialogLay = (RelativeLayout) rootView;

      id = R.id.feed_et;
      EditText feedEt = rootView.findViewById(id);
      if (feedEt == null) {
        break missingId;
      }

      id = R.id.feed_type_rg;
      RadioGroup feedTypeRg = rootView.findViewById(id);
      if (feedTypeRg == null) {
        break missingId;
      }

      id = R.id.info_lay;
      RelativeLayout infoLay = rootView.findViewById(id);
      if (infoLay == null) {
        break missingId;
      }

      id = R.id.iv_close_tan;
      ImageView ivCloseTan = rootView.findViewById(id);
      if (ivCloseTan == null) {
        break missingId;
      }

      id = R.id.tab_feed_one;
      RadioButton tabFeedOne = rootView.findViewById(id);
      if (tabFeedOne == null) {
        break missingId;
      }

      id = R.id.tab_feed_three;
      RadioButton tabFeedThree = rootView.findViewById(id);
      if (tabFeedThree == null) {
        break missingId;
      }

      id = R.id.tab_feed_two;
      RadioButton tabFeedTwo = rootView.findViewById(id);
      if (tabFeedTwo == null) {
        break missingId;
      }

      id = R.id.top_text_tv;
      TextView topTextTv = rootView.findViewById(id);
      if (topTextTv == null) {
        break missingId;
      }

      return new DialogFeedLayBinding((RelativeLayout) rootView, commitButtonTv, dialogLay, feedEt,
          feedTypeRg, infoLay, ivCloseTan, tabFeedOne, tabFeedThree, tabFeedTwo, topTextTv);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
