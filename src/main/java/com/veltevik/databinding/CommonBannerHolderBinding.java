/*
 * View binding for common_banner_holder. It exposes the banner area frame, the looping banner
 * pager, the container tied to banner detail, and the two text views for the current and maximum
 * index. inflate builds the layout detached and adds it to the parent only when asked. bind looks
 * up the five children in a fixed order and throws a NullPointerException naming the first one not
 * found. The root must be a RelativeLayout for bind to return.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.LoopViewPager;

/**
 * 배너
 */
public final class CommonBannerHolderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * 배너영역
   */
  @NonNull
  public final FrameLayout bannerArea;

  /**
   *  배너뷰페이져
   */
  @NonNull
  public final LoopViewPager bannerPager;

  @NonNull
  public final LinearLayout containerGoBannerDetail;

  @NonNull
  public final TextView txtCurrentIndex;

  @NonNull
  public final TextView txtMaxIndex;

  public CommonBannerHolderBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bannerArea, @NonNull LoopViewPager bannerPager,
      @NonNull LinearLayout containerGoBannerDetail, @NonNull TextView txtCurrentIndex,
      @NonNull TextView txtMaxIndex) {
    this.rootView = rootView;
    this.bannerArea = bannerArea;
    this.bannerPager = bannerPager;
    this.containerGoBannerDetail = containerGoBannerDetail;
    this.txtCurrentIndex = txtCurrentIndex;
    this.txtMaxIndex = txtMaxIndex;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonBannerHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonBannerHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; when attachToParent is true, parent must be non-null
    // or the addView call below throws.
    View root = inflater.inflate(R.layout.common_banner_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonBannerHolderBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is banner_area, banner_pager, container_go_banner_detail, txt_current_index,
    // txt_max_index; for example, if the pager is absent, id is R.id.banner_pager when the block
    // exits, and that name is reported even if later views are also missing.
    missingId: {
      id = R.id.banner_area;
      FrameLayout bannerArea = ViewBindings.findChildViewById(rootView, id);
      if (bannerArea == null) {
        break missingId;
      }

      id = R.id.banner_pager;
      // The result is typed by the assignment, so a view with this id but another class gives
      // ClassCastException rather than the missing-id error.
      LoopViewPager bannerPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerPager == null) {
        break missingId;
      }

      id = R.id.container_go_banner_detail;
      LinearLayout containerGoBannerDetail = ViewBindings.findChildViewById(rootView, id);
      if (containerGoBannerDetail == null) {
        break missingId;
      }

      id = R.id.txt_current_index;
      TextView txtCurrentIndex = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentIndex == null) {
        break missingId;
      }

      id = R.id.txt_max_index;
      TextView txtMaxIndex = ViewBindings.findChildViewById(rootView, id);
      if (txtMaxIndex == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's root is a RelativeLayout.
      return new CommonBannerHolderBinding((RelativeLayout) rootView, bannerArea, bannerPager,
          containerGoBannerDetail, txtCurrentIndex, txtMaxIndex);
    }
    // The message carries the readable resource name of id, which is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
