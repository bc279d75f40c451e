/*
 * Binds the tour_home_special_theme_deal_layout resource, rooted in a RelativeLayout, to seven
 * typed child views: backImg, btnMore, dealList, layoutTitle, textviewMore, themeBannerDesc and
 * themeBannerTitle. inflate produces the root and hands it to bind. bind resolves each ID in that
 * order, stops at the first lookup that returns null and reports that ID's resource name in a
 * NullPointerException. The constructor accepts whatever it is given, so bind is where the
 * non-null annotations are actually enforced.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.TouchHandleRecyclerView;

public final class TourHomeSpecialThemeDealLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AsyncImageView backImg;

  @NonNull
  public final LinearLayout btnMore;

  @NonNull
  public final TouchHandleRecyclerView dealList;

  /**
   * layoutTitle is a RelativeLayout child found by ID, distinct from the RelativeLayout root.
   */
  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final TextView textviewMore;

  @NonNull
  public final TextView themeBannerDesc;

  @NonNull
  public final TextView themeBannerTitle;

  public TourHomeSpecialThemeDealLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AsyncImageView backImg, @NonNull LinearLayout btnMore,
      @NonNull TouchHandleRecyclerView dealList, @NonNull RelativeLayout layoutTitle,
      @NonNull TextView textviewMore, @NonNull TextView themeBannerDesc,
      @NonNull TextView themeBannerTitle) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.btnMore = btnMore;
    this.dealList = dealList;
    this.layoutTitle = layoutTitle;
    this.textviewMore = textviewMore;
    this.themeBannerDesc = themeBannerDesc;
    this.themeBannerTitle = themeBannerTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourHomeSpecialThemeDealLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; callers that need layout parameters from a
    // container should use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourHomeSpecialThemeDealLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false yields the inflated root with the parent's layout
    // parameters; addView below attaches it when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.tour_home_special_theme_deal_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourHomeSpecialThemeDealLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.back_img;
      // Each lookup's result type must match the view in the layout; a mismatch fails with a
      // ClassCastException at the assignment rather than with the missing-view error.
      AsyncImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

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

      id = R.id.layout_title;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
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

      // The root cast to RelativeLayout is checked only here, after every child lookup has
      // succeeded.
      return new TourHomeSpecialThemeDealLayoutBinding((RelativeLayout) rootView, backImg, btnMore,
          dealList, layoutTitle, textviewMore, themeBannerDesc, themeBannerTitle);
    }
    // For example, if back_img and btn_more resolve but deal_list does not, id is R.id.deal_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
