/*
 * Binds the dialog_update_lay layout. After inflation, bind collects a linear layout, a progress
 * bar and three text views by id and stores them alongside the root in an immutable holder whose
 * getRoot returns the root. The root is kept as both rootView and dialogLay, so it must be a
 * RelativeLayout for the cast to succeed.
 */
package com.ixvatra.miaobiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvatra.miaobiai.R;

public final class DialogUpdateLayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout dialogLay;

  @NonNull
  public final LinearLayout imgLayDaka;

  @NonNull
  public final TextView updateInfo;

  @NonNull
  public final ProgressBar updateProgress;

  @NonNull
  public final TextView updateProgressInfo;

  @NonNull
  public final TextView updateTitle;

  private DialogUpdateLayBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dialogLay, @NonNull LinearLayout imgLayDaka,
      @NonNull TextView updateInfo, @NonNull ProgressBar updateProgress,
      @NonNull TextView updateProgressInfo, @NonNull TextView updateTitle) {
    this.rootView = rootView;
    this.dialogLay = dialogLay;
    this.imgLayDaka = imgLayDaka;
    this.updateInfo = updateInfo;
    this.updateProgress = updateProgress;
    this.updateProgressInfo = updateProgressInfo;
    this.updateTitle = updateTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is used only to build layout params here, and attaching is the job of the
    // addView below. That call requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_update_lay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateLayBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, and a null result breaks to the throw with that id.
    // If update_progress is missing, for instance, img_lay_daka and update_info have already been
    // found, the last two ids are never searched, and the message names update_progress.
    missingId: {
      RelativeLayout dialogLay = (RelativeLayout) rootView;

      id = R.id.img_lay_daka;
      LinearLayout imgLayDaka = rootView.findViewById(id);
      if (imgLayDaka == null) {
        break missingId;
      }

      id = R.id.update_info;
      TextView updateInfo = rootView.findViewById(id);
      if (updateInfo == null) {
        break missingId;
      }

      id = R.id.update_progress;
      ProgressBar updateProgress = rootView.findViewById(id);
      if (updateProgress == null) {
        break missingId;
      }

      id = R.id.update_progress_info;
      TextView updateProgressInfo = rootView.findViewById(id);
      if (updateProgressInfo == null) {
        break missingId;
      }

      id = R.id.update_title;
      TextView updateTitle = rootView.findViewById(id);
      if (updateTitle == null) {
        break missingId;
      }

      // This is constructed only after all five lookups have succeeded.
      return new DialogUpdateLayBinding((RelativeLayout) rootView, dialogLay, imgLayDaka, updateInfo,
          updateProgress, updateProgressInfo, updateTitle);
    }
    // The failing id is turned into its resource name for the message, and the missing view is
    // reported as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
