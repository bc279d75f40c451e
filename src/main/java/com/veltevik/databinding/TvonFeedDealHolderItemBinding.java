/*
 * Gives typed access to the deal views of its layout through final fields that bind fills. inflate
 * builds the tree, attaches it to a parent only when asked, and hands the root to bind. bind
 * checks each id in turn and stops at the first absent one, so the constructor is reached only
 * when every view was found.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.AsyncImageView;

/**
 * Binds R.layout.tvon_feed_deal_holder_item, which needs a ConstraintLayout root and seven
 * children. Its deal ids are the same R.id fields that
 * TvonFeedChannelScheduleHolderItemBinding requires.
 */
public final class TvonFeedDealHolderItemBinding implements ViewBinding {
  /**
   * The same view bind was given, cast to ConstraintLayout; getRoot returns this instance.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentDealArea;

  @NonNull
  public final ConstraintLayout dealBody;

  @NonNull
  public final TextView dealDescription;

  @NonNull
  public final AsyncImageView dealImage;

  @NonNull
  public final TextView dealInfoTitle;

  @NonNull
  public final TextView dealOriginPrice;

  @NonNull
  public final TextView dealPrice;

  public TvonFeedDealHolderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentDealArea, @NonNull ConstraintLayout dealBody,
      @NonNull TextView dealDescription, @NonNull AsyncImageView dealImage,
      @NonNull TextView dealInfoTitle, @NonNull TextView dealOriginPrice,
      @NonNull TextView dealPrice) {
    this.rootView = rootView;
    this.contentDealArea = contentDealArea;
    this.dealBody = dealBody;
    this.dealDescription = dealDescription;
    this.dealImage = dealImage;
    this.dealInfoTitle = dealInfoTitle;
    this.dealOriginPrice = dealOriginPrice;
    this.dealPrice = dealPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes are not turned into LayoutParams, so whoever adds
   * the root later must supply them.
   */
  @NonNull
  public static TvonFeedDealHolderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvonFeedDealHolderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's LayoutParams; false keeps the
    // root detached until the step below.
    View root = inflater.inflate(R.layout.tvon_feed_deal_holder_item, parent, false);
    // A true flag requires a non-null parent, since the root is then added through parent.addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvonFeedDealHolderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before every lookup so that, after a break, it names the one that failed;
      // lookups run in alphabetical order of id name.
      id = R.id.content_deal_area;
      ConstraintLayout contentDealArea = ViewBindings.findChildViewById(rootView, id);
      if (contentDealArea == null) {
        break missingId;
      }

      id = R.id.deal_body;
      ConstraintLayout dealBody = ViewBindings.findChildViewById(rootView, id);
      if (dealBody == null) {
        break missingId;
      }

      id = R.id.deal_description;
      TextView dealDescription = ViewBindings.findChildViewById(rootView, id);
      if (dealDescription == null) {
        break missingId;
      }

      // deal_image must be an AsyncImageView; any other view class under this id fails the
      // assignment with ClassCastException instead of the missing-view error.
      id = R.id.deal_image;
      AsyncImageView dealImage = ViewBindings.findChildViewById(rootView, id);
      if (dealImage == null) {
        break missingId;
      }

      id = R.id.deal_info_title;
      TextView dealInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (dealInfoTitle == null) {
        break missingId;
      }

      id = R.id.deal_origin_price;
      TextView dealOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (dealOriginPrice == null) {
        break missingId;
      }

      id = R.id.deal_price;
      TextView dealPrice = ViewBindings.findChildViewById(rootView, id);
      if (dealPrice == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups, so a root of another type passes them and then
      // fails here with ClassCastException.
      return new TvonFeedDealHolderItemBinding((ConstraintLayout) rootView, contentDealArea,
          dealBody, dealDescription, dealImage, dealInfoTitle, dealOriginPrice, dealPrice);
    }
    // Example: if only deal_price is missing, the six earlier lookups succeed, id is left on
    // deal_price, and the message ends with id/deal_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
