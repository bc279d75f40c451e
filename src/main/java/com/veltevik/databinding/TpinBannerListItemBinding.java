/*
 * Binds tpin_banner_list_item, whose AspectRatioFrameLayout root holds a LoopViewPager for banners
 * and an indexIndicator TextView. bind finds the pager first and the indicator second, throwing
 * with the name of the first missing id. Both inflate overloads finish through bind.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.AspectRatioFrameLayout;
import com.veltevik.view.LoopViewPager;

public final class TpinBannerListItemBinding implements ViewBinding {
  public final AspectRatioFrameLayout rootView;

  @NonNull
  public final LoopViewPager bannerViewPager;

  /**
   * Its text is not set here; this class only holds the reference.
   */
  @NonNull
  public final TextView indexIndicator;

  public TpinBannerListItemBinding(@NonNull AspectRatioFrameLayout rootView,
      @NonNull LoopViewPager bannerViewPager, @NonNull TextView indexIndicator) {
    this.rootView = rootView;
    this.bannerViewPager = bannerViewPager;
    this.indexIndicator = indexIndicator;
  }

  @Override
  @NonNull
  public AspectRatioFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TpinBannerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TpinBannerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false means the returned View is the item root rather than parent,
    // which bind needs for its cast.
    View root = inflater.inflate(R.layout.tpin_banner_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TpinBannerListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner_view_pager;
      LoopViewPager bannerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewPager == null) {
        break missingId;
      }

      // If the pager lookup had failed, control would already have left the block, so an error
      // here names index_indicator.
      id = R.id.index_indicator;
      TextView indexIndicator = ViewBindings.findChildViewById(rootView, id);
      if (indexIndicator == null) {
        break missingId;
      }

      // The root must be an AspectRatioFrameLayout, or this cast throws ClassCastException.
      return new TpinBannerListItemBinding((AspectRatioFrameLayout) rootView, bannerViewPager,
          indexIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
