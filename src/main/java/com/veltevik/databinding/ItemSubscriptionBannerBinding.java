/*
 * Gives typed access to the subscription banner item: a ConstraintLayout root holding a
 * LoopViewPager and a TabLayout. inflate routes through bind, which finds both children by ID,
 * pager first. If either is missing, bind throws a NullPointerException naming the first one
 * missing instead of returning a partial binding.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.veltevik.R;
import com.veltevik.view.LoopViewPager;

public final class ItemSubscriptionBannerBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to ConstraintLayout, so that view must be the
   * layout's root.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final LoopViewPager bannerPager;

  @NonNull
  public final TabLayout tabLayout;

  public ItemSubscriptionBannerBinding(ConstraintLayout rootView,
      LoopViewPager bannerPager, TabLayout tabLayout) {
    this.rootView = rootView;
    this.bannerPager = bannerPager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscriptionBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscriptionBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment happens through addView so that the
    // item root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.item_subscription_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscriptionBannerBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing ID is reported.
    int id;
    // If banner_pager is absent, the break leaves id at its ID, so tab_layout is never checked.
    missingId: {
      id = R.id.banner_pager;
      LoopViewPager bannerPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerPager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new ItemSubscriptionBannerBinding((ConstraintLayout) rootView, bannerPager, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
