/*
 * Binds the tour_oversea_hotel_deal_item layout into typed references for a deal list row. These
 * cover a nested image-filter binding, text views, tag and star containers, a video indicator, an
 * AsyncImageView thumbnail and its area. inflate produces the view tree and calls bind, which
 * resolves each child by id and throws on the first one missing. The root RelativeLayout is
 * exposed twice, as rootView and as root, and both fields hold the same object.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.AsyncImageView;

public final class TourOverseaHotelDealItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * A nested binding over the included deal-list image filter view, not a raw view. It is built by
   * DeallistImageFilterLayoutBinding.bind on the child found under deallist_img_filter.
   */
  @NonNull
  public final DeallistImageFilterLayoutBinding deallistImgFilter;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView grade;

  @NonNull
  public final LinearLayout layoutStar;

  @NonNull
  public final LinearLayout layoutTags;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView review;

  /**
   * Same object as rootView: bind casts the root view itself instead of looking up a child.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView supportVideo;

  @NonNull
  public final TextView textviewTags;

  @NonNull
  public final AsyncImageView thumbnail;

  @NonNull
  public final RelativeLayout thumbnailArea;

  @NonNull
  public final TextView title;

  public TourOverseaHotelDealItemBinding(@NonNull RelativeLayout rootView,
      @NonNull DeallistImageFilterLayoutBinding deallistImgFilter, @NonNull TextView desc,
      @NonNull TextView grade, @NonNull LinearLayout layoutStar, @NonNull LinearLayout layoutTags,
      @NonNull TextView price, @NonNull TextView review, @NonNull RelativeLayout root,
      @NonNull ImageView supportVideo, @NonNull TextView textviewTags,
      @NonNull AsyncImageView thumbnail, @NonNull RelativeLayout thumbnailArea,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.deallistImgFilter = deallistImgFilter;
    this.desc = desc;
    this.grade = grade;
    this.layoutStar = layoutStar;
    this.layoutTags = layoutTags;
    this.price = price;
    this.review = review;
    this.root = root;
    this.supportVideo = supportVideo;
    this.textviewTags = textviewTags;
    this.thumbnail = thumbnail;
    this.thumbnailArea = thumbnailArea;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourOverseaHotelDealItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourOverseaHotelDealItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets parent-appropriate layout params. The addView below
    // attaches it when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.tour_oversea_hotel_deal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourOverseaHotelDealItemBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be named in the exception.
    int id;
    // Every lookup that returns null breaks out here to the throw after the block. id keeps the
    // failing id, so the error names the first missing child in lookup order.
    missingId: {
      id = R.id.deallist_img_filter;
      View deallistImgFilter = ViewBindings.findChildViewById(rootView, id);
      if (deallistImgFilter == null) {
        break missingId;
      }
      // The included layout is wrapped in its own binding as soon as it is found, before the
      // remaining children are checked.
      DeallistImageFilterLayoutBinding binding_deallistImgFilter = DeallistImageFilterLayoutBinding.bind(deallistImgFilter);

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.grade;
      TextView grade = ViewBindings.findChildViewById(rootView, id);
      if (grade == null) {
        break missingId;
      }

      id = R.id.layout_star;
      LinearLayout layoutStar = ViewBindings.findChildViewById(rootView, id);
      if (layoutStar == null) {
        break missingId;
      }

      id = R.id.layout_tags;
      LinearLayout layoutTags = ViewBindings.findChildViewById(rootView, id);
      if (layoutTags == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.review;
      TextView review = ViewBindings.findChildViewById(rootView, id);
      if (review == null) {
        break missingId;
      }

      // root is the root view cast to RelativeLayout, not a child lookup. If the layout's root
      // element were another type, this would throw ClassCastException only after the seven
      // earlier lookups had succeeded.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.support_video;
      ImageView supportVideo = ViewBindings.findChildViewById(rootView, id);
      if (supportVideo == null) {
        break missingId;
      }

      id = R.id.textview_tags;
      TextView textviewTags = ViewBindings.findChildViewById(rootView, id);
      if (textviewTags == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      AsyncImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.thumbnail_area;
      RelativeLayout thumbnailArea = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailArea == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // root is passed for both the rootView and root parameters, so the two fields refer to one
      // view.
      return new TourOverseaHotelDealItemBinding(root,
          binding_deallistImgFilter, desc, grade, layoutStar, layoutTags, price, review,
          root, supportVideo, textviewTags, thumbnail, thumbnailArea, title);
    }
    // The resource name of the failed id becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
