/*
 * Binds the item_puzzle_easy_photos layout, rooted in a FrameLayout, to a plain View and a
 * SquarePuzzleView, both required. inflate builds the tree, and bind looks up m_selector and then
 * puzzle, throwing with the name of the first missing id.
 */
package com.ixvatra.miaobiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.photo.models.puzzle.SquarePuzzleView;

public final class ItemPuzzleEasyPhotosBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View mSelector;

  @NonNull
  public final SquarePuzzleView puzzle;

  private ItemPuzzleEasyPhotosBinding(@NonNull FrameLayout rootView, @NonNull View mSelector,
      @NonNull SquarePuzzleView puzzle) {
    this.rootView = rootView;
    this.mSelector = mSelector;
    this.puzzle = puzzle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPuzzleEasyPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPuzzleEasyPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach. The addView below attaches only when asked and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_puzzle_easy_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPuzzleEasyPhotosBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.m_selector;
      // No cast is applied, so any view with this id passes the check.
      View mSelector = rootView.findViewById(id);
      if (mSelector == null) {
        break missingId;
      }

      id = R.id.puzzle;
      SquarePuzzleView puzzle = (SquarePuzzleView) rootView.findViewById(id);
      if (puzzle == null) {
        break missingId;
      }

      // Returned only after both lookups succeed, though the root cast can still throw
      // ClassCastException if the root is not a FrameLayout.
      return new ItemPuzzleEasyPhotosBinding((FrameLayout) rootView, mSelector, puzzle);
    }
    // If puzzle is missing, id still holds R.id.puzzle, whose resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
