/*
 * Exposes typed references to the tour_home_popular_category_layout resource: a LinearLayout root
 * with btnMore, dealList, textviewMore, themeBannerDesc and themeBannerTitle. inflate builds the
 * tree and passes its root to bind, and bind may also be called on a root inflated by other code
 * as long as it carries the same IDs. Lookups run in field order, and the first missing ID aborts
 * with a NullPointerException that names it; construction itself does not validate anything.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.TouchHandleRecyclerView;

public final class TourHomePopularCategoryLayoutBinding implements ViewBinding {
  /**
   * The same object getRoot returns; it is the view callers place into a hierarchy.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnMore;

  @NonNull
  public final TouchHandleRecyclerView dealList;

  @NonNull
  public final TextView textviewMore;

  @NonNull
  public final TextView themeBannerDesc;

  @NonNull
  public final TextView themeBannerTitle;

  public TourHomePopularCategoryLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnMore, @NonNull TouchHandleRecyclerView dealList,
      @NonNull TextView textviewMore, @NonNull TextView themeBannerDesc,
      @NonNull TextView themeBannerTitle) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.dealList = dealList;
    this.textviewMore = textviewMore;
    this.themeBannerDesc = themeBannerDesc;
    this.themeBannerTitle = themeBannerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourHomePopularCategoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout parameters for, so
    // the layout_ attributes on the root may be dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourHomePopularCategoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, which bind needs, rather
    // than the parent.
    View root = inflater.inflate(R.layout.tour_home_popular_category_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourHomePopularCategoryLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.btn_more;
      LinearLayout btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.deal_list;
      TouchHandleRecyclerView dealList = ViewBindings.findChildViewById(rootView, id);
      if (dealList == null) {
        break missingId;
      }

      id = R.id.textview_more;
      TextView textviewMore = ViewBindings.findChildViewById(rootView, id);
      if (textviewMore == null) {
        break missingId;
      }

      id = R.id.theme_banner_desc;
      TextView themeBannerDesc = ViewBindings.findChildViewById(rootView, id);
      if (themeBannerDesc == null) {
        break missingId;
      }

      id = R.id.theme_banner_title;
      TextView themeBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (themeBannerTitle == null) {
        break missingId;
      }

      // All five children were found; the cast requires the root to be a LinearLayout.
      return new TourHomePopularCategoryLayoutBinding((LinearLayout) rootView, btnMore, dealList,
          textviewMore, themeBannerDesc, themeBannerTitle);
    }
    // For example, a layout with btn_more and deal_list but no textview_more leaves id at
    // R.id.textview_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
