/*
 * Binds the tour_home_hrzn_best_deal_layout resource to four typed child references under a
 * LinearLayout root: btnMore, dealList, textviewMore and themeBannerTitle. inflate creates the
 * view tree and delegates to bind. bind finds each child by ID in that order and throws a
 * NullPointerException carrying the resource name of the first one it cannot find.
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

public final class TourHomeHrznBestDealLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The view behind btn_more must be a LinearLayout, or the assignment after its lookup in bind
   * fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout btnMore;

  @NonNull
  public final TouchHandleRecyclerView dealList;

  @NonNull
  public final TextView textviewMore;

  @NonNull
  public final TextView themeBannerTitle;

  public TourHomeHrznBestDealLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnMore, @NonNull TouchHandleRecyclerView dealList,
      @NonNull TextView textviewMore, @NonNull TextView themeBannerTitle) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.dealList = dealList;
    this.textviewMore = textviewMore;
    this.themeBannerTitle = themeBannerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourHomeHrznBestDealLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourHomeHrznBestDealLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout
    // parameters; the addView below is the only attachment step.
    View root = inflater.inflate(R.layout.tour_home_hrzn_best_deal_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourHomeHrznBestDealLayoutBinding bind(@NonNull View rootView) {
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

      id = R.id.theme_banner_title;
      TextView themeBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (themeBannerTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null; the LinearLayout cast of the root is
      // checked here.
      return new TourHomeHrznBestDealLayoutBinding((LinearLayout) rootView, btnMore, dealList,
          textviewMore, themeBannerTitle);
    }
    // id names the lookup that failed, e.g. R.id.deal_list when btn_more resolved but deal_list
    // did not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
