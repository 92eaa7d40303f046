/*
 * Gives typed access to the dialog_exit_lay layout, a RelativeLayout root holding three TextViews.
 * The inflate overloads build the tree and call bind. bind uses the root as dialogLay, finds the
 * three TextViews by ID in order, and throws naming the first one that is absent.
 */
package com.ixvatra.miaobiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvatra.miaobiai.R;

public final class DialogExitLayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as the root: bind casts the root view and stores it here without a lookup.
   */
  @NonNull
  public final RelativeLayout dialogLay;

  @NonNull
  public final TextView exitUserApp;

  @NonNull
  public final TextView knowUserApp;

  @NonNull
  public final TextView tuichuView;

  private DialogExitLayBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout dialogLay,
      @NonNull TextView exitUserApp, @NonNull TextView knowUserApp,
      @NonNull TextView tuichuView) {
    this.rootView = rootView;
    this.dialogLay = dialogLay;
    this.exitUserApp = exitUserApp;
    this.knowUserApp = knowUserApp;
    this.tuichuView = tuichuView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaches by calling addView after inflation, which needs a non-null parent whenever
   * attachToParent is true.
   */
  @NonNull
  public static DialogExitLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_exit_lay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree built from this layout. findViewById checks the root and all of its children.
   */
  @NonNull
  public static DialogExitLayBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // The root is the dialog_lay view itself. A root that is not a RelativeLayout throws
      // ClassCastException before any lookup.
      RelativeLayout dialogLay = (RelativeLayout) rootView;

      id = R.id.exit_user_app;
      TextView exitUserApp = rootView.findViewById(id);
      if (exitUserApp == null) {
        break missingId;
      }

      id = R.id.know_user_app;
      TextView knowUserApp = rootView.findViewById(id);
      if (knowUserApp == null) {
        break missingId;
      }

      id = R.id.tuichu_view;
      TextView tuichuView = rootView.findViewById(id);
      if (tuichuView == null) {
        break missingId;
      }

      // Reached only when exit_user_app, know_user_app and tuichu_view were all found.
      return new DialogExitLayBinding((RelativeLayout) rootView, dialogLay, exitUserApp,
          knowUserApp, tuichuView);
    }
    // Turns the failed ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
