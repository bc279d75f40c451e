/*
 * Wraps the tour_home_tour_price_deal_header_layout resource with typed references to btnMore,
 * textviewMore, themeBannerIcon and themeBannerTitle. It also holds layoutHeader, which is the
 * RelativeLayout root under a second name. inflate inflates the resource and passes its root to
 * bind. bind resolves the four child IDs in order and throws a NullPointerException naming the
 * first missing one, and it takes layoutHeader from the root by a cast instead of a lookup.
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

public final class TourHomeTourPriceDealHeaderLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnMore;

  /**
   * Refers to the same object as rootView, so changes made through either field affect one view.
   */
  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final TextView textviewMore;

  @NonNull
  public final AsyncImageView themeBannerIcon;

  @NonNull
  public final TextView themeBannerTitle;

  public TourHomeTourPriceDealHeaderLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnMore, @NonNull RelativeLayout layoutHeader,
      @NonNull TextView textviewMore, @NonNull AsyncImageView themeBannerIcon,
      @NonNull TextView themeBannerTitle) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.layoutHeader = layoutHeader;
    this.textviewMore = textviewMore;
    this.themeBannerIcon = themeBannerIcon;
    this.themeBannerTitle = themeBannerTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourHomeTourPriceDealHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourHomeTourPriceDealHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the header root that bind casts, not the parent;
    // addView below attaches it and requires a non-null parent.
    View root = inflater.inflate(R.layout.tour_home_tour_price_deal_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourHomeTourPriceDealHeaderLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.btn_more;
      LinearLayout btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      // The header layout is the root view itself.
      RelativeLayout layoutHeader = (RelativeLayout) rootView;

      // By this point the root has already been cast, so a root that is not a RelativeLayout fails
      // with a ClassCastException before textview_more is looked up, though a missing btn_more is
      // still reported first.
      id = R.id.textview_more;
      TextView textviewMore = ViewBindings.findChildViewById(rootView, id);
      if (textviewMore == null) {
        break missingId;
      }

      id = R.id.theme_banner_icon;
      AsyncImageView themeBannerIcon = ViewBindings.findChildViewById(rootView, id);
      if (themeBannerIcon == null) {
        break missingId;
      }

      id = R.id.theme_banner_title;
      TextView themeBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (themeBannerTitle == null) {
        break missingId;
      }

      // layoutHeader and the rootView argument are the same object, cast twice.
      return new TourHomeTourPriceDealHeaderLayoutBinding((RelativeLayout) rootView, btnMore,
          layoutHeader, textviewMore, themeBannerIcon, themeBannerTitle);
    }
    // For example, with btn_more and textview_more present but theme_banner_icon absent, id is
    // R.id.theme_banner_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
