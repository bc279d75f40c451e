/*
 * Holds the view tree inflated from the fragment_tour_custom_deal_detail_meta layout as a
 * CoordinatorLayout root plus 14 required child views in public final fields. inflate creates the
 * tree and hands it to bind. bind resolves every child by id and passes them to the constructor. A
 * missing child makes bind throw, so no instance with an unset field can be created.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.veltevik.R;
import com.veltevik.R;
import com.veltevik.view.LoopViewPager;
import com.veltevik.view.TmonScrollView;

/**
 * getRoot lets code that only knows the ViewBinding interface reach the top view.
 */
public final class FragmentTourCustomDealDetailMetaBinding implements ViewBinding {
  /**
   * Comes from casting the view given to bind, so the layout's root element must be a
   * CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final AppBarLayout layoutAppbar;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final FrameLayout layoutDetailFragment;

  @NonNull
  public final RelativeLayout layoutMainImage;

  /**
   * TmonScrollView and LoopViewPager are app view classes; the layout must declare them at these
   * ids, or assigning the lookup result throws ClassCastException.
   */
  @NonNull
  public final TmonScrollView scrollView;

  @NonNull
  public final View shadowLine;

  @NonNull
  public final TextView textviewBedType;

  @NonNull
  public final TextView textviewDesc;

  @NonNull
  public final TextView textviewImgCount;

  @NonNull
  public final TextView textviewTitle;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final View viewUnderline;

  @NonNull
  public final LoopViewPager viewpagerMainImage;

  /**
   * The constructor performs plain assignment with no validation; bind is the path that guarantees
   * each argument was found.
   */
  public FragmentTourCustomDealDetailMetaBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView btnBack, @NonNull AppBarLayout layoutAppbar,
      @NonNull LinearLayout layoutContent, @NonNull FrameLayout layoutDetailFragment,
      @NonNull RelativeLayout layoutMainImage, @NonNull TmonScrollView scrollView,
      @NonNull View shadowLine, @NonNull TextView textviewBedType, @NonNull TextView textviewDesc,
      @NonNull TextView textviewImgCount, @NonNull TextView textviewTitle,
      @NonNull TextView toolbarTitle, @NonNull View viewUnderline,
      @NonNull LoopViewPager viewpagerMainImage) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.layoutAppbar = layoutAppbar;
    this.layoutContent = layoutContent;
    this.layoutDetailFragment = layoutDetailFragment;
    this.layoutMainImage = layoutMainImage;
    this.scrollView = scrollView;
    this.shadowLine = shadowLine;
    this.textviewBedType = textviewBedType;
    this.textviewDesc = textviewDesc;
    this.textviewImgCount = textviewImgCount;
    this.textviewTitle = textviewTitle;
    this.toolbarTitle = toolbarTitle;
    this.viewUnderline = viewUnderline;
    this.viewpagerMainImage = viewpagerMainImage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTourCustomDealDetailMetaBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates detached and without parent layout params; the caller attaches
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTourCustomDealDetailMetaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the returned view is the layout root, which bind needs,
    // rather than the parent; parent only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_tour_custom_deal_detail_meta, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTourCustomDealDetailMetaBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block past the return, leaving id set to that lookup's
    // id. Because checks run in declaration order, the reported view is the first one missing.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.layout_appbar;
      AppBarLayout layoutAppbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppbar == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_detail_fragment;
      FrameLayout layoutDetailFragment = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailFragment == null) {
        break missingId;
      }

      id = R.id.layout_main_image;
      RelativeLayout layoutMainImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainImage == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      TmonScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shadow_line;
      View shadowLine = ViewBindings.findChildViewById(rootView, id);
      if (shadowLine == null) {
        break missingId;
      }

      id = R.id.textview_bed_type;
      TextView textviewBedType = ViewBindings.findChildViewById(rootView, id);
      if (textviewBedType == null) {
        break missingId;
      }

      id = R.id.textview_desc;
      TextView textviewDesc = ViewBindings.findChildViewById(rootView, id);
      if (textviewDesc == null) {
        break missingId;
      }

      id = R.id.textview_img_count;
      TextView textviewImgCount = ViewBindings.findChildViewById(rootView, id);
      if (textviewImgCount == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.view_underline;
      View viewUnderline = ViewBindings.findChildViewById(rootView, id);
      if (viewUnderline == null) {
        break missingId;
      }

      id = R.id.viewpager_main_image;
      LoopViewPager viewpagerMainImage = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerMainImage == null) {
        break missingId;
      }

      // Runs only after all 14 lookups succeed.
      return new FragmentTourCustomDealDetailMetaBinding((CoordinatorLayout) rootView, btnBack,
          layoutAppbar, layoutContent, layoutDetailFragment, layoutMainImage, scrollView, shadowLine,
          textviewBedType, textviewDesc, textviewImgCount, textviewTitle, toolbarTitle, viewUnderline,
          viewpagerMainImage);
    }
    // getResourceName gives the package:type/entry form of the failing id. A missing scroll_view,
    // for instance, yields a name ending in "id/scroll_view".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals that the layout lacks a required view, so a broken layout
    // fails at bind rather than on later field use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
