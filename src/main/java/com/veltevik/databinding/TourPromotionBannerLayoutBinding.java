/*
 * Gives typed access to a promotion banner made of a looping pager and a count text view. inflate
 * builds the layout and passes its root to bind, and bind can also wrap a view already inflated.
 * Either way the two children are looked up by id in order, and the first one missing stops the
 * binding with an exception naming that id.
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
import com.veltevik.view.LoopViewPager;

public final class TourPromotionBannerLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The child with this id is assigned to a LoopViewPager variable in bind, so a view of another
   * class under that id fails with ClassCastException.
   */
  @NonNull
  public final LoopViewPager tourPromotionBannerContent;

  @NonNull
  public final TextView tourPromotionBannerCountTxt;

  public TourPromotionBannerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LoopViewPager tourPromotionBannerContent,
      @NonNull TextView tourPromotionBannerCountTxt) {
    this.rootView = rootView;
    this.tourPromotionBannerContent = tourPromotionBannerContent;
    this.tourPromotionBannerCountTxt = tourPromotionBannerCountTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourPromotionBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourPromotionBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so bind receives the inflated root; when attachToParent is true the
    // root is added to parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.tour_promotion_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourPromotionBannerLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.tour_promotion_banner_content;
      LoopViewPager tourPromotionBannerContent = ViewBindings.findChildViewById(rootView, id);
      if (tourPromotionBannerContent == null) {
        break missingId;
      }

      id = R.id.tour_promotion_banner_count_txt;
      TextView tourPromotionBannerCountTxt = ViewBindings.findChildViewById(rootView, id);
      if (tourPromotionBannerCountTxt == null) {
        break missingId;
      }

      return new TourPromotionBannerLayoutBinding((LinearLayout) rootView,
          tourPromotionBannerContent, tourPromotionBannerCountTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
