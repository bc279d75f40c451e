/*
 * Binds the views of the list_tour_deal_item_meta_wide layout, whose root is a FrameLayout, to
 * typed final fields. The fields cover price, distance, review, option-count and shimmer
 * containers. inflate creates the layout and passes the root to bind, which can also be used on an
 * existing view. bind finds twenty-four children by id and takes one more field, layoutRoot, from
 * the root itself. All of them then go to the constructor. Lookups run in a fixed order. The first
 * missing id aborts binding with an exception that names it, so a returned binding never holds an
 * unset field.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.veltevik.R;
import com.veltevik.view.AsyncImageView;

public final class ListTourDealItemMetaWideBinding implements ViewBinding {
  /**
   * Refers to the same FrameLayout as layoutRoot. getRoot returns this field.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final LinearLayout contentSubContainer;

  @NonNull
  public final TextView dcInfoTitle;

  @NonNull
  public final TextView dcPrice;

  @NonNull
  public final AsyncImageView image;

  @NonNull
  public final RelativeLayout imgContainer;

  @NonNull
  public final LinearLayout layoutDistance;

  @NonNull
  public final LinearLayout layoutOptionCnt;

  @NonNull
  public final LinearLayout layoutPrice;

  @NonNull
  public final RelativeLayout layoutReview;

  /**
   * Not found by id. bind assigns the root view itself, so this field and rootView always refer to
   * one object.
   */
  @NonNull
  public final FrameLayout layoutRoot;

  @NonNull
  public final TextView orgPrice;

  @NonNull
  public final RatingBar ratingViewHotelGrade;

  /**
   * Typed as ShimmerFrameLayout, so the view at shimmer_view_container must be of that class for
   * bind to succeed.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final LinearLayout shimmerViewSubContainer;

  @NonNull
  public final TextView textviewCardDiscount;

  @NonNull
  public final TextView textviewDistance1;

  @NonNull
  public final TextView textviewDistance2;

  @NonNull
  public final TextView textviewLabel;

  @NonNull
  public final TextView textviewOptionCnt;

  @NonNull
  public final TextView textviewReviewScore;

  @NonNull
  public final TextView textviewReviewTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleDescContainer;

  @NonNull
  public final LinearLayout viewMainContent;

  /**
   * Stores each argument without checking it. bind is what guarantees that every view exists
   * before this is called.
   */
  public ListTourDealItemMetaWideBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout contentContainer, @NonNull LinearLayout contentSubContainer,
      @NonNull TextView dcInfoTitle, @NonNull TextView dcPrice, @NonNull AsyncImageView image,
      @NonNull RelativeLayout imgContainer, @NonNull LinearLayout layoutDistance,
      @NonNull LinearLayout layoutOptionCnt, @NonNull LinearLayout layoutPrice,
      @NonNull RelativeLayout layoutReview, @NonNull FrameLayout layoutRoot,
      @NonNull TextView orgPrice, @NonNull RatingBar ratingViewHotelGrade,
      @NonNull ShimmerFrameLayout shimmerViewContainer,
      @NonNull LinearLayout shimmerViewSubContainer, @NonNull TextView textviewCardDiscount,
      @NonNull TextView textviewDistance1, @NonNull TextView textviewDistance2,
      @NonNull TextView textviewLabel, @NonNull TextView textviewOptionCnt,
      @NonNull TextView textviewReviewScore, @NonNull TextView textviewReviewTitle,
      @NonNull TextView title, @NonNull RelativeLayout titleDescContainer,
      @NonNull LinearLayout viewMainContent) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.contentSubContainer = contentSubContainer;
    this.dcInfoTitle = dcInfoTitle;
    this.dcPrice = dcPrice;
    this.image = image;
    this.imgContainer = imgContainer;
    this.layoutDistance = layoutDistance;
    this.layoutOptionCnt = layoutOptionCnt;
    this.layoutPrice = layoutPrice;
    this.layoutReview = layoutReview;
    this.layoutRoot = layoutRoot;
    this.orgPrice = orgPrice;
    this.ratingViewHotelGrade = ratingViewHotelGrade;
    this.shimmerViewContainer = shimmerViewContainer;
    this.shimmerViewSubContainer = shimmerViewSubContainer;
    this.textviewCardDiscount = textviewCardDiscount;
    this.textviewDistance1 = textviewDistance1;
    this.textviewDistance2 = textviewDistance2;
    this.textviewLabel = textviewLabel;
    this.textviewOptionCnt = textviewOptionCnt;
    this.textviewReviewScore = textviewReviewScore;
    this.textviewReviewTitle = textviewReviewTitle;
    this.title = title;
    this.titleDescContainer = titleDescContainer;
    this.viewMainContent = viewMainContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListTourDealItemMetaWideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListTourDealItemMetaWideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while passing false for attachToRoot makes the inflater derive the root's
    // layout params from parent without adding the root to it.
    View root = inflater.inflate(R.layout.list_tour_deal_item_meta_wide, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListTourDealItemMetaWideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before every lookup, so after a break it holds the id that failed. Only the first
    // absent view in this order is reported. For example, if layout_price and title are both
    // missing, the message names layout_price, since it is checked earlier.
    missingId: {
      id = R.id.content_container;
      // findChildViewById is generic, so a view that has this id but a different class throws
      // ClassCastException at the assignment instead of breaking out. Only a view that is absent
      // produces the named error.
      RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.content_sub_container;
      LinearLayout contentSubContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentSubContainer == null) {
        break missingId;
      }

      id = R.id.dc_info_title;
      TextView dcInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (dcInfoTitle == null) {
        break missingId;
      }

      id = R.id.dc_price;
      TextView dcPrice = ViewBindings.findChildViewById(rootView, id);
      if (dcPrice == null) {
        break missingId;
      }

      id = R.id.image;
      AsyncImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.img_container;
      RelativeLayout imgContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgContainer == null) {
        break missingId;
      }

      id = R.id.layout_distance;
      LinearLayout layoutDistance = ViewBindings.findChildViewById(rootView, id);
      if (layoutDistance == null) {
        break missingId;
      }

      id = R.id.layout_option_cnt;
      LinearLayout layoutOptionCnt = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptionCnt == null) {
        break missingId;
      }

      id = R.id.layout_price;
      LinearLayout layoutPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrice == null) {
        break missingId;
      }

      id = R.id.layout_review;
      RelativeLayout layoutReview = ViewBindings.findChildViewById(rootView, id);
      if (layoutReview == null) {
        break missingId;
      }

      // The root is cast here, partway through the lookups. A root that is not a FrameLayout
      // therefore throws ClassCastException before org_price and the later ids are ever checked.
      FrameLayout layoutRoot = (FrameLayout) rootView;

      id = R.id.org_price;
      TextView orgPrice = ViewBindings.findChildViewById(rootView, id);
      if (orgPrice == null) {
        break missingId;
      }

      id = R.id.rating_view_hotel_grade;
      RatingBar ratingViewHotelGrade = ViewBindings.findChildViewById(rootView, id);
      if (ratingViewHotelGrade == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.shimmer_view_sub_container;
      LinearLayout shimmerViewSubContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewSubContainer == null) {
        break missingId;
      }

      id = R.id.textview_card_discount;
      TextView textviewCardDiscount = ViewBindings.findChildViewById(rootView, id);
      if (textviewCardDiscount == null) {
        break missingId;
      }

      id = R.id.textview_distance1;
      TextView textviewDistance1 = ViewBindings.findChildViewById(rootView, id);
      if (textviewDistance1 == null) {
        break missingId;
      }

      id = R.id.textview_distance2;
      TextView textviewDistance2 = ViewBindings.findChildViewById(rootView, id);
      if (textviewDistance2 == null) {
        break missingId;
      }

      id = R.id.textview_label;
      TextView textviewLabel = ViewBindings.findChildViewById(rootView, id);
      if (textviewLabel == null) {
        break missingId;
      }

      id = R.id.textview_option_cnt;
      TextView textviewOptionCnt = ViewBindings.findChildViewById(rootView, id);
      if (textviewOptionCnt == null) {
        break missingId;
      }

      id = R.id.textview_review_score;
      TextView textviewReviewScore = ViewBindings.findChildViewById(rootView, id);
      if (textviewReviewScore == null) {
        break missingId;
      }

      id = R.id.textview_review_title;
      TextView textviewReviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewReviewTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_desc_container;
      RelativeLayout titleDescContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleDescContainer == null) {
        break missingId;
      }

      id = R.id.view_main_content;
      LinearLayout viewMainContent = ViewBindings.findChildViewById(rootView, id);
      if (viewMainContent == null) {
        break missingId;
      }

      // This cast of the root cannot fail, because the same cast already succeeded when layoutRoot
      // was assigned.
      return new ListTourDealItemMetaWideBinding((FrameLayout) rootView, contentContainer,
          contentSubContainer, dcInfoTitle, dcPrice, image, imgContainer, layoutDistance,
          layoutOptionCnt, layoutPrice, layoutReview, layoutRoot, orgPrice, ratingViewHotelGrade,
          shimmerViewContainer, shimmerViewSubContainer, textviewCardDiscount, textviewDistance1,
          textviewDistance2, textviewLabel, textviewOptionCnt, textviewReviewScore,
          textviewReviewTitle, title, titleDescContainer, viewMainContent);
    }
    // The id becomes a readable name of the form package:type/entry, such as
    // com.veltevik:id/textview_label. It is thrown as a NullPointerException so the missing view
    // is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
