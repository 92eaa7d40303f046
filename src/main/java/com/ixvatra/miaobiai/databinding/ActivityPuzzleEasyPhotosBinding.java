/*
 * Gives typed, non-null references to the views of the activity_puzzle_easy_photos layout, whose
 * root is a RelativeLayout. The inflate overloads build the tree and hand its root to bind, and
 * bind can also be given a tree that already exists. bind finds each required child by id in a
 * fixed order and throws on the first one that is absent. Otherwise it passes them all to the
 * private constructor, so every field of an instance is set once and is never null.
 */
package com.ixvatra.miaobiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.photo.models.puzzle.DegreeSeekBar;
import com.ixvatra.miaobiai.photo.models.puzzle.PuzzleView;
import com.ixvatra.miaobiai.photo.ui.widget.PressedTextView;

public final class ActivityPuzzleEasyPhotosBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot; bind fills it by casting the view it was given.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DegreeSeekBar degreeSeekBar;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageView ivCorner;

  @NonNull
  public final ImageView ivFlip;

  @NonNull
  public final ImageView ivMirror;

  @NonNull
  public final ImageView ivPadding;

  @NonNull
  public final ImageView ivReplace;

  @NonNull
  public final ImageView ivRotate;

  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final RelativeLayout mBottomLayout;

  /**
   * Found by the m_root_view id like any other child, unlike the private root field, so it need
   * not be the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout mRootView;

  @NonNull
  public final RelativeLayout mTopBar;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final FrameLayout progressFrame;

  @NonNull
  public final PuzzleView puzzleView;

  @NonNull
  public final RecyclerView rvPuzzleTemplate;

  @NonNull
  public final PressedTextView tvBack;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvTemplate;

  @NonNull
  public final TextView tvTextSticker;

  /**
   * Reached only from bind, once each view has been found, so no argument here is null.
   */
  private ActivityPuzzleEasyPhotosBinding(@NonNull RelativeLayout rootView,
      @NonNull DegreeSeekBar degreeSeekBar, @NonNull FloatingActionButton fab,
      @NonNull ImageView ivCorner, @NonNull ImageView ivFlip, @NonNull ImageView ivMirror,
      @NonNull ImageView ivPadding, @NonNull ImageView ivReplace, @NonNull ImageView ivRotate,
      @NonNull LinearLayout llMenu, @NonNull RelativeLayout mBottomLayout,
      @NonNull RelativeLayout mRootView, @NonNull RelativeLayout mTopBar,
      @NonNull ProgressBar progress, @NonNull FrameLayout progressFrame,
      @NonNull PuzzleView puzzleView, @NonNull RecyclerView rvPuzzleTemplate,
      @NonNull PressedTextView tvBack, @NonNull TextView tvDone, @NonNull TextView tvTemplate,
      @NonNull TextView tvTextSticker) {
    this.rootView = rootView;
    this.degreeSeekBar = degreeSeekBar;
    this.fab = fab;
    this.ivCorner = ivCorner;
    this.ivFlip = ivFlip;
    this.ivMirror = ivMirror;
    this.ivPadding = ivPadding;
    this.ivReplace = ivReplace;
    this.ivRotate = ivRotate;
    this.llMenu = llMenu;
    this.mBottomLayout = mBottomLayout;
    this.mRootView = mRootView;
    this.mTopBar = mTopBar;
    this.progress = progress;
    this.progressFrame = progressFrame;
    this.puzzleView = puzzleView;
    this.rvPuzzleTemplate = rvPuzzleTemplate;
    this.tvBack = tvBack;
    this.tvDone = tvDone;
    this.tvTemplate = tvTemplate;
    this.tvTextSticker = tvTextSticker;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPuzzleEasyPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPuzzleEasyPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attaching, which makes inflate return the new layout root
    // rather than parent; parent, if given, still shapes the layout params.
    View root = inflater.inflate(R.layout.activity_puzzle_easy_photos, parent, false);
    // The root is added only after inflation, and bind then runs on that root either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPuzzleEasyPhotosBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Every step writes id before calling findViewById, so leaving early keeps the id of the view
    // just found missing; the first absent view in this order is the one reported.
    missingId: {
      id = R.id.degree_seek_bar;
      // Assigning to a typed local casts the view, so an id matched by a view of another class
      // throws ClassCastException rather than breaking out.
      DegreeSeekBar degreeSeekBar = rootView.findViewById(id);
      if (degreeSeekBar == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.iv_corner;
      ImageView ivCorner = rootView.findViewById(id);
      if (ivCorner == null) {
        break missingId;
      }

      id = R.id.iv_flip;
      ImageView ivFlip = rootView.findViewById(id);
      if (ivFlip == null) {
        break missingId;
      }

      id = R.id.iv_mirror;
      ImageView ivMirror = rootView.findViewById(id);
      if (ivMirror == null) {
        break missingId;
      }

      id = R.id.iv_padding;
      ImageView ivPadding = rootView.findViewById(id);
      if (ivPadding == null) {
        break missingId;
      }

      id = R.id.iv_replace;
      ImageView ivReplace = rootView.findViewById(id);
      if (ivReplace == null) {
        break missingId;
      }

      id = R.id.iv_rotate;
      ImageView ivRotate = rootView.findViewById(id);
      if (ivRotate == null) {
        break missingId;
      }

      id = R.id.ll_menu;
      LinearLayout llMenu = rootView.findViewById(id);
      if (llMenu == null) {
        break missingId;
      }

      id = R.id.m_bottom_layout;
      RelativeLayout mBottomLayout = rootView.findViewById(id);
      if (mBottomLayout == null) {
        break missingId;
      }

      id = R.id.m_root_view;
      RelativeLayout mRootView = rootView.findViewById(id);
      if (mRootView == null) {
        break missingId;
      }

      id = R.id.m_top_bar;
      RelativeLayout mTopBar = rootView.findViewById(id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_frame;
      FrameLayout progressFrame = rootView.findViewById(id);
      if (progressFrame == null) {
        break missingId;
      }

      id = R.id.puzzle_view;
      PuzzleView puzzleView = rootView.findViewById(id);
      if (puzzleView == null) {
        break missingId;
      }

      id = R.id.rv_puzzle_template;
      RecyclerView rvPuzzleTemplate = rootView.findViewById(id);
      if (rvPuzzleTemplate == null) {
        break missingId;
      }

      id = R.id.tv_back;
      PressedTextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = rootView.findViewById(id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_template;
      TextView tvTemplate = rootView.findViewById(id);
      if (tvTemplate == null) {
        break missingId;
      }

      id = R.id.tv_text_sticker;
      TextView tvTextSticker = rootView.findViewById(id);
      if (tvTextSticker == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeed; the root cast throws ClassCastException if
      // the layout root is not a RelativeLayout.
      return new ActivityPuzzleEasyPhotosBinding((RelativeLayout) rootView, degreeSeekBar, fab,
          ivCorner, ivFlip, ivMirror, ivPadding, ivReplace, ivRotate, llMenu, mBottomLayout,
          mRootView, mTopBar, progress, progressFrame, puzzleView, rvPuzzleTemplate, tvBack, tvDone,
          tvTemplate, tvTextSticker);
    }
    // getResourceName gives the package:type/entry name for the id, which makes the exception
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // An absent view is reported here as NullPointerException at bind time, not later as a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
