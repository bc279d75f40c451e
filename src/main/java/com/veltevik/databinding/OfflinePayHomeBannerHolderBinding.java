/*
 * Inflates or wraps the offline_pay_home_banner_holder layout and keeps typed references to its
 * RelativeLayout root and six children: a banner frame, a looping pager, a detail link container,
 * a plus icon and two index text views. The inflate overloads go through bind, which checks each
 * child by ID in declaration order and builds the holder only when all six are present. A missing
 * child stops the checks at once, so only the first absent ID is reported.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.LoopViewPager;

public final class OfflinePayHomeBannerHolderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bannerArea;

  @NonNull
  public final LoopViewPager bannerPager;

  @NonNull
  public final LinearLayout containerGoBannerDetail;

  @NonNull
  public final ImageView imgPlus;

  @NonNull
  public final TextView txtCurrentIndex;

  @NonNull
  public final TextView txtMaxIndex;

  public OfflinePayHomeBannerHolderBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bannerArea, @NonNull LoopViewPager bannerPager,
      @NonNull LinearLayout containerGoBannerDetail, @NonNull ImageView imgPlus,
      @NonNull TextView txtCurrentIndex, @NonNull TextView txtMaxIndex) {
    this.rootView = rootView;
    this.bannerArea = bannerArea;
    this.bannerPager = bannerPager;
    this.containerGoBannerDetail = containerGoBannerDetail;
    this.imgPlus = imgPlus;
    this.txtCurrentIndex = txtCurrentIndex;
    this.txtMaxIndex = txtMaxIndex;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflinePayHomeBannerHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent; the result is detached and its root has no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflinePayHomeBannerHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for that
    // parent, while attachment is left to the check below. A true attachToParent with a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.offline_pay_home_banner_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflinePayHomeBannerHolderBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being looked up, so a break leaves it naming the view that came back
    // null. If banner_pager is absent, for example, id is R.id.banner_pager and banner_area has
    // already passed.
    missingId: {
      id = R.id.banner_area;
      FrameLayout bannerArea = ViewBindings.findChildViewById(rootView, R.id.banner_area);
      if (bannerArea == null) {
        break missingId;
      }

      id = R.id.banner_pager;
      LoopViewPager bannerPager = ViewBindings.findChildViewById(rootView, R.id.banner_pager);
      if (bannerPager == null) {
        break missingId;
      }

      id = R.id.container_go_banner_detail;
      LinearLayout containerGoBannerDetail = ViewBindings.findChildViewById(rootView, R.id.container_go_banner_detail);
      if (containerGoBannerDetail == null) {
        break missingId;
      }

      id = R.id.img_plus;
      ImageView imgPlus = ViewBindings.findChildViewById(rootView, R.id.img_plus);
      if (imgPlus == null) {
        break missingId;
      }

      id = R.id.txt_current_index;
      TextView txtCurrentIndex = ViewBindings.findChildViewById(rootView, R.id.txt_current_index);
      if (txtCurrentIndex == null) {
        break missingId;
      }

      id = R.id.txt_max_index;
      TextView txtMaxIndex = ViewBindings.findChildViewById(rootView, R.id.txt_max_index);
      if (txtMaxIndex == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; otherwise ClassCastException is
      // thrown here.
      return new OfflinePayHomeBannerHolderBinding((RelativeLayout) rootView, bannerArea,
          bannerPager, containerGoBannerDetail, imgPlus, txtCurrentIndex, txtMaxIndex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
