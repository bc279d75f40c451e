/*
 * Binds the option list item layout, whose root is a RelativeLayout, to five TextViews (day_price,
 * name, origin_price, people, price) and one LinearLayout. inflate builds the tree from
 * R.layout.tour_cview_option_list_item and hands it to bind; bind can also wrap an already
 * inflated root. Construction succeeds only when all six children are found, so no field is ever
 * null.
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

public final class TourCviewOptionListItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView dayPrice;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView originPrice;

  @NonNull
  public final TextView people;

  @NonNull
  public final TextView price;

  @NonNull
  public final LinearLayout priceLayout;

  public TourCviewOptionListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dayPrice, @NonNull TextView name, @NonNull TextView originPrice,
      @NonNull TextView people, @NonNull TextView price, @NonNull LinearLayout priceLayout) {
    this.rootView = rootView;
    this.dayPrice = dayPrice;
    this.name = name;
    this.originPrice = originPrice;
    this.people = people;
    this.price = price;
    this.priceLayout = priceLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourCviewOptionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root comes back unattached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourCviewOptionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView below does so when asked, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.tour_cview_option_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourCviewOptionListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow day_price, name, origin_price, people, price, price_layout. Since id is set
    // before each one, a break leaves it on the first absent view: people when people and price
    // are both missing.
    missingId: {
      id = R.id.day_price;
      TextView dayPrice = ViewBindings.findChildViewById(rootView, id);
      if (dayPrice == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.origin_price;
      TextView originPrice = ViewBindings.findChildViewById(rootView, id);
      if (originPrice == null) {
        break missingId;
      }

      id = R.id.people;
      TextView people = ViewBindings.findChildViewById(rootView, id);
      if (people == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_layout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a RelativeLayout.
      return new TourCviewOptionListItemBinding((RelativeLayout) rootView, dayPrice, name,
          originPrice, people, price, priceLayout);
    }
    // The resource name replaces the bare number so the message says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
