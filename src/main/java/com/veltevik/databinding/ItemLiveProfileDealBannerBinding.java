/*
 * Gives typed access to the item_live_profile_deal_banner layout: a FrameLayout root holding the
 * discount label, image, original price, price and title views. inflate creates the tree and
 * passes its root to bind. bind resolves the five children by id in order and builds the binding
 * only if all are present; otherwise it throws with the first missing id's resource name.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class ItemLiveProfileDealBannerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView dealDiscountLabel;

  @NonNull
  public final ImageView dealImage;

  @NonNull
  public final TextView dealOriginPrice;

  @NonNull
  public final TextView dealPrice;

  @NonNull
  public final TextView dealTitle;

  public ItemLiveProfileDealBannerBinding(@NonNull FrameLayout rootView,
      @NonNull TextView dealDiscountLabel, @NonNull ImageView dealImage,
      @NonNull TextView dealOriginPrice, @NonNull TextView dealPrice, @NonNull TextView dealTitle) {
    this.rootView = rootView;
    this.dealDiscountLabel = dealDiscountLabel;
    this.dealImage = dealImage;
    this.dealOriginPrice = dealOriginPrice;
    this.dealPrice = dealPrice;
    this.dealTitle = dealTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveProfileDealBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveProfileDealBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to give the root layout params; attaching happens in the addView step
    // below. That step needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_live_profile_deal_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveProfileDealBannerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.deal_discount_label;
      TextView dealDiscountLabel = ViewBindings.findChildViewById(rootView, id);
      if (dealDiscountLabel == null) {
        break missingId;
      }

      id = R.id.deal_image;
      ImageView dealImage = ViewBindings.findChildViewById(rootView, id);
      if (dealImage == null) {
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

      id = R.id.deal_title;
      TextView dealTitle = ViewBindings.findChildViewById(rootView, id);
      if (dealTitle == null) {
        break missingId;
      }

      // All five children were found. The root is cast to FrameLayout, so a root of any other type
      // throws ClassCastException instead of the missing-view exception.
      return new ItemLiveProfileDealBannerBinding((FrameLayout) rootView, dealDiscountLabel,
          dealImage, dealOriginPrice, dealPrice, dealTitle);
    }
    // id names the lookup that failed. For example, it is deal_price when the discount label,
    // image and original price resolved but the price did not. Later ids such as deal_title are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
