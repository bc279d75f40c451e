/*
 * Gives typed access to the deal-banner item layout: a FrameLayout root plus an arrow image and
 * four text views. Both inflate overloads end in bind, which can also be called on a view inflated
 * elsewhere. bind finds each child by ID in a fixed order and builds the binding only if all five
 * exist; otherwise it throws, naming the first one it could not find.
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

public final class ItemSimpleDealBannerBinding implements ViewBinding {
  public final FrameLayout rootView;

  @NonNull
  public final ImageView arrowView;

  @NonNull
  public final TextView dealDiscountLabel;

  @NonNull
  public final TextView dealOriginPrice;

  @NonNull
  public final TextView dealPrice;

  @NonNull
  public final TextView dealTitle;

  public ItemSimpleDealBannerBinding(FrameLayout rootView,
      ImageView arrowView, TextView dealDiscountLabel,
      TextView dealOriginPrice, TextView dealPrice,
      TextView dealTitle) {
    this.rootView = rootView;
    this.arrowView = arrowView;
    this.dealDiscountLabel = dealDiscountLabel;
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
  public static ItemSimpleDealBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimpleDealBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params from that parent
    // while still returning the layout's own root. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_simple_deal_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimpleDealBannerBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing ID is reported.
    int id;
    // A failed lookup breaks out of this block with id still set to the ID just tried, so the
    // message names that one. For example, if deal_price is missing, deal_title is never looked
    // up.
    missingId: {
      id = R.id.arrow_view;
      ImageView arrowView = ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }

      id = R.id.deal_discount_label;
      TextView dealDiscountLabel = ViewBindings.findChildViewById(rootView, id);
      if (dealDiscountLabel == null) {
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

      // The cast throws ClassCastException unless rootView is a FrameLayout, so bind must get the
      // layout's root, not one of its children.
      return new ItemSimpleDealBannerBinding((FrameLayout) rootView, arrowView,
          dealDiscountLabel, dealOriginPrice, dealPrice, dealTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
