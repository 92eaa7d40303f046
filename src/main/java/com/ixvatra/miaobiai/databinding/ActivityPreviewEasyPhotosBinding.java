/*
 * Gives typed, non-null references to the views of the activity_preview_easy_photos layout, so
 * callers need no lookups of their own. Either inflate overload builds the view tree and passes
 * its root to bind, and bind can also be called on a tree that already exists. bind looks up each
 * required child by id and stops at the first one that is absent. Only when all are found does it
 * call the private constructor, so no instance ever holds a missing view, and every field is set
 * once.
 */
package com.ixvatra.miaobiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.photo.ui.widget.PressedTextView;
import com.ixvatra.miaobiai.photo.ui.widget.PreviewRecyclerView;

public final class ActivityPreviewEasyPhotosBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the same view bind received, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flFragment;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSelector;

  @NonNull
  public final View mBackLine;

  @NonNull
  public final FrameLayout mBarRootView;

  @NonNull
  public final RelativeLayout mBottomBar;

  /**
   * Holds the root itself, not a child: bind fills it by casting rootView instead of finding it by
   * id.
   */
  @NonNull
  public final FrameLayout mRootView;

  @NonNull
  public final RelativeLayout mTopBar;

  @NonNull
  public final FrameLayout mTopBarLayout;

  @NonNull
  public final PreviewRecyclerView rvPhotos;

  @NonNull
  public final PressedTextView tvDone;

  @NonNull
  public final PressedTextView tvEdit;

  @NonNull
  public final PressedTextView tvNumber;

  @NonNull
  public final TextView tvOriginal;

  @NonNull
  public final TextView tvSelector;

  private ActivityPreviewEasyPhotosBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flFragment, @NonNull ImageView ivBack, @NonNull ImageView ivSelector,
      @NonNull View mBackLine, @NonNull FrameLayout mBarRootView,
      @NonNull RelativeLayout mBottomBar, @NonNull FrameLayout mRootView,
      @NonNull RelativeLayout mTopBar, @NonNull FrameLayout mTopBarLayout,
      @NonNull PreviewRecyclerView rvPhotos, @NonNull PressedTextView tvDone,
      @NonNull PressedTextView tvEdit, @NonNull PressedTextView tvNumber,
      @NonNull TextView tvOriginal, @NonNull TextView tvSelector) {
    this.rootView = rootView;
    this.flFragment = flFragment;
    this.ivBack = ivBack;
    this.ivSelector = ivSelector;
    this.mBackLine = mBackLine;
    this.mBarRootView = mBarRootView;
    this.mBottomBar = mBottomBar;
    this.mRootView = mRootView;
    this.mTopBar = mTopBar;
    this.mTopBarLayout = mTopBarLayout;
    this.rvPhotos = rvPhotos;
    this.tvDone = tvDone;
    this.tvEdit = tvEdit;
    this.tvNumber = tvNumber;
    this.tvOriginal = tvOriginal;
    this.tvSelector = tvSelector;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and does not attach, so the root's XML layout params are not resolved
   * against any container.
   */
  @NonNull
  public static ActivityPreviewEasyPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since addView is called on it directly.
   */
  @NonNull
  public static ActivityPreviewEasyPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so the call returns the layout root rather than parent,
    // while a non-null parent still supplies layout params; attaching, when asked for, is done by
    // hand next.
    View root = inflater.inflate(R.layout.activity_preview_easy_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewEasyPhotosBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the view that failed; when
    // several views are absent, the order of these steps decides which one is reported.
    missingId: {
      id = R.id.fl_fragment;
      // The typed local casts the result, so a view with this id but of another class throws
      // ClassCastException instead of leaving the block.
      FrameLayout flFragment = rootView.findViewById(id);
      if (flFragment == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_selector;
      ImageView ivSelector = rootView.findViewById(id);
      if (ivSelector == null) {
        break missingId;
      }

      id = R.id.m_back_line;
      View mBackLine = rootView.findViewById(id);
      if (mBackLine == null) {
        break missingId;
      }

      id = R.id.m_bar_root_view;
      FrameLayout mBarRootView = rootView.findViewById(id);
      if (mBarRootView == null) {
        break missingId;
      }

      id = R.id.m_bottom_bar;
      RelativeLayout mBottomBar = rootView.findViewById(id);
      if (mBottomBar == null) {
        break missingId;
      }

      // No lookup here; the cast makes a layout whose root is not a FrameLayout throw
      // ClassCastException before the remaining views are checked.
      FrameLayout mRootView = (FrameLayout) rootView;

      id = R.id.m_top_bar;
      RelativeLayout mTopBar = rootView.findViewById(id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.m_top_bar_layout;
      FrameLayout mTopBarLayout = rootView.findViewById(id);
      if (mTopBarLayout == null) {
        break missingId;
      }

      id = R.id.rv_photos;
      PreviewRecyclerView rvPhotos = rootView.findViewById(id);
      if (rvPhotos == null) {
        break missingId;
      }

      id = R.id.tv_done;
      PressedTextView tvDone = rootView.findViewById(id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      PressedTextView tvEdit = rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_number;
      PressedTextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_original;
      TextView tvOriginal = rootView.findViewById(id);
      if (tvOriginal == null) {
        break missingId;
      }

      id = R.id.tv_selector;
      TextView tvSelector = rootView.findViewById(id);
      if (tvSelector == null) {
        break missingId;
      }

      return new ActivityPreviewEasyPhotosBinding((FrameLayout) rootView, flFragment, ivBack,
          ivSelector, mBackLine, mBarRootView, mBottomBar, mRootView, mTopBar, mTopBarLayout,
          rvPhotos, tvDone, tvEdit, tvNumber, tvOriginal, tvSelector);
    }
    // Turns the numeric id back into its resource name, in package:type/entry form, so the message
    // names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
