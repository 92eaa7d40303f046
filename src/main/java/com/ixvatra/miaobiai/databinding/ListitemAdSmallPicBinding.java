/*
 * Binds a compact ad list item whose root is a TTNativeAdView. Unlike the larger item bindings,
 * its icon, dislike image and source text are found directly in this layout rather than through a
 * nested icon/source binding. A RelativeLayout content panel and the title/button sub-layout,
 * bound through its own class, complete it. bind resolves seven ids in a fixed order and throws
 * NullPointerException at the first missing one, and the inflate overloads always end in bind.
 */
package com.ixvatra.miaobiai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bytedance.msdk.api.format.TTNativeAdView;
import com.ixvatra.miaobiai.R;

public final class ListitemAdSmallPicBinding implements ViewBinding {
  @NonNull
  private final TTNativeAdView rootView;

  /**
   * Found by id ad_contentPanel; bind does not check which of the other views it contains.
   */
  @NonNull
  public final RelativeLayout adContentPanel;

  @NonNull
  public final ListitemAdTitleCreativeBtnLayoutBinding adTitleCreativeBtnLayout;

  /**
   * A plain ImageView of this layout, not part of a nested binding, though it is found by the same
   * id used inside the icon/source sub-layout.
   */
  @NonNull
  public final ImageView ivListitemDislike;

  @NonNull
  public final ImageView ivListitemIcon;

  @NonNull
  public final ImageView ivListitemImage;

  @NonNull
  public final TextView tvListitemAdDesc;

  @NonNull
  public final TextView tvListitemAdSource;

  private ListitemAdSmallPicBinding(@NonNull TTNativeAdView rootView,
      @NonNull RelativeLayout adContentPanel,
      @NonNull ListitemAdTitleCreativeBtnLayoutBinding adTitleCreativeBtnLayout,
      @NonNull ImageView ivListitemDislike, @NonNull ImageView ivListitemIcon,
      @NonNull ImageView ivListitemImage, @NonNull TextView tvListitemAdDesc,
      @NonNull TextView tvListitemAdSource) {
    this.rootView = rootView;
    this.adContentPanel = adContentPanel;
    this.adTitleCreativeBtnLayout = adTitleCreativeBtnLayout;
    this.ivListitemDislike = ivListitemDislike;
    this.ivListitemIcon = ivListitemIcon;
    this.ivListitemImage = ivListitemImage;
    this.tvListitemAdDesc = tvListitemAdDesc;
    this.tvListitemAdSource = tvListitemAdSource;
  }

  @Override
  @NonNull
  public TTNativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemAdSmallPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemAdSmallPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the item root instead of parent; addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.listitem_ad_small_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemAdSmallPicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Looked up first, so a layout missing ad_contentPanel reports that id even if later views
      // are missing too.
      id = R.id.ad_contentPanel;
      RelativeLayout adContentPanel = rootView.findViewById(id);
      if (adContentPanel == null) {
        break missingId;
      }

      id = R.id.ad_title_creative_btn_layout;
      View adTitleCreativeBtnLayout = rootView.findViewById(id);
      if (adTitleCreativeBtnLayout == null) {
        break missingId;
      }
      // This nested bind can throw by itself, naming a child of the sub-layout rather than
      // ad_title_creative_btn_layout.
      ListitemAdTitleCreativeBtnLayoutBinding binding_adTitleCreativeBtnLayout = ListitemAdTitleCreativeBtnLayoutBinding.bind(adTitleCreativeBtnLayout);

      id = R.id.iv_listitem_dislike;
      ImageView ivListitemDislike = rootView.findViewById(id);
      if (ivListitemDislike == null) {
        break missingId;
      }

      id = R.id.iv_listitem_icon;
      ImageView ivListitemIcon = rootView.findViewById(id);
      if (ivListitemIcon == null) {
        break missingId;
      }

      id = R.id.iv_listitem_image;
      ImageView ivListitemImage = rootView.findViewById(id);
      if (ivListitemImage == null) {
        break missingId;
      }

      id = R.id.tv_listitem_ad_desc;
      TextView tvListitemAdDesc = rootView.findViewById(id);
      if (tvListitemAdDesc == null) {
        break missingId;
      }

      // This is the last check; once it passes, all seven views are known non-null and the
      // constructor can run.
      id = R.id.tv_listitem_ad_source;
      TextView tvListitemAdSource = rootView.findViewById(id);
      if (tvListitemAdSource == null) {
        break missingId;
      }

      // The cast requires the layout root to be a TTNativeAdView; any other root type throws
      // ClassCastException.
      return new ListitemAdSmallPicBinding((TTNativeAdView) rootView, adContentPanel,
          binding_adTitleCreativeBtnLayout, ivListitemDislike, ivListitemIcon, ivListitemImage,
          tvListitemAdDesc, tvListitemAdSource);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
