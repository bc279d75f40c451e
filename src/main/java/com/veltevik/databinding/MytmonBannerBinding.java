/*
 * Binds the mytmon_banner layout. Unlike the others, its root is a RelativeLayout, which holds an
 * AspectRatioFrameLayout area, a LoopViewPager and two RelativeLayout buttons. The inflate
 * overloads create the view tree and pass it to bind, which finds the four children by ID in order
 * and throws on the first one missing.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.AspectRatioFrameLayout;
import com.veltevik.view.LoopViewPager;

public final class MytmonBannerBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so getRoot returns that type and bind's cast requires the layout root
   * to be a RelativeLayout.
   */
  public final RelativeLayout rootView;

  @NonNull
  public final AspectRatioFrameLayout bannerArea;

  @NonNull
  public final LoopViewPager bannerPager;

  @NonNull
  public final RelativeLayout btnNext;

  @NonNull
  public final RelativeLayout btnPrev;

  /**
   * Stores the four children and the root without checking them. btnNext and btnPrev share a type,
   * so their argument order matters.
   */
  public MytmonBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull AspectRatioFrameLayout bannerArea, @NonNull LoopViewPager bannerPager,
      @NonNull RelativeLayout btnNext, @NonNull RelativeLayout btnPrev) {
    this.rootView = rootView;
    this.bannerArea = bannerArea;
    this.bannerPager = bannerPager;
    this.btnNext = btnNext;
    this.btnPrev = btnPrev;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MytmonBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the result is detached and its root layout attributes get no
    // parent-based LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MytmonBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies LayoutParams. The optional attach is done
    // explicitly below.
    View root = inflater.inflate(R.layout.mytmon_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MytmonBannerBinding bind(@NonNull View rootView) {
    // Carries the ID being tried, so the error path after the block knows which one failed.
    int id;
    missingId: {
      id = R.id.banner_area;
      AspectRatioFrameLayout bannerArea = ViewBindings.findChildViewById(rootView, id);
      if (bannerArea == null) {
        break missingId;
      }

      // These IDs mix camelCase with the snake_case banner_area, and each one must match the
      // layout's ID exactly for the lookup to succeed.
      id = R.id.bannerPager;
      LoopViewPager bannerPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerPager == null) {
        break missingId;
      }

      id = R.id.btnNext;
      RelativeLayout btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPrev;
      RelativeLayout btnPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnPrev == null) {
        break missingId;
      }

      // Reached only when all four children were found. A root that is not a RelativeLayout throws
      // ClassCastException here.
      return new MytmonBannerBinding((RelativeLayout) rootView, bannerArea, bannerPager, btnNext,
          btnPrev);
    }
    // Turns the numeric ID into its resource name, such as id/btnPrev, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
