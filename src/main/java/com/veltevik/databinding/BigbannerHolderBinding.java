/*
 * Binds the bigbanner_holder layout, exposing its banner frame, the LoopViewPager, a detail
 * container with its plus image, and two index text views. The inflate overloads build the tree
 * and hand it to bind. bind resolves all six children by id in a fixed order and constructs the
 * binding only when every one is found. Otherwise it throws a NullPointerException naming the
 * first missing id.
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

public final class BigbannerHolderBinding implements ViewBinding {
  /**
   * Cast from the bound view only after all six lookups succeed, so a root that is not a
   * RelativeLayout fails with ClassCastException at that point.
   */
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bannerArea;

  /**
   * Typed as the app's own LoopViewPager; bind assigns the found child to this type, so a plain
   * pager with the same id would fail the cast.
   */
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

  /**
   * Stores the references unchecked; bind is the path that guarantees they are non-null.
   */
  public BigbannerHolderBinding(@NonNull RelativeLayout rootView,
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
  public static BigbannerHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BigbannerHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the layout root, not the parent; attachToParent true with
    // a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.bigbanner_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BigbannerHolderBinding bind(@NonNull View rootView) {
    // Holds the id under lookup, so the error after a break names the exact missing view.
    int id;
    // Each failed lookup breaks out of this block. For example, if banner_pager is absent, id is
    // banner_pager and the remaining four lookups never run.
    missingId: {
      id = R.id.banner_area;
      FrameLayout bannerArea = ViewBindings.findChildViewById(rootView, id);
      if (bannerArea == null) {
        break missingId;
      }

      id = R.id.banner_pager;
      // The generic lookup infers LoopViewPager from the target variable, so the cast happens on
      // assignment.
      LoopViewPager bannerPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerPager == null) {
        break missingId;
      }

      id = R.id.container_go_banner_detail;
      LinearLayout containerGoBannerDetail = ViewBindings.findChildViewById(rootView, id);
      if (containerGoBannerDetail == null) {
        break missingId;
      }

      id = R.id.img_plus;
      ImageView imgPlus = ViewBindings.findChildViewById(rootView, id);
      if (imgPlus == null) {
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

      return new BigbannerHolderBinding((RelativeLayout) rootView, bannerArea, bannerPager,
          containerGoBannerDetail, imgPlus, txtCurrentIndex, txtMaxIndex);
    }
    // Reached only through a break; getResourceName turns the int id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
