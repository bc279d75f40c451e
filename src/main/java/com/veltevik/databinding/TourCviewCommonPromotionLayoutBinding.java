/*
 * Holds the price and title text views of a promotion layout whose root is a RelativeLayout, so
 * getRoot returns that type. The inflate overloads build the tree and delegate to bind. bind looks
 * up both children by id and either constructs the binding or throws naming the first one not
 * found.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class TourCviewCommonPromotionLayoutBinding implements ViewBinding {
  public final RelativeLayout rootView;

  @NonNull
  public final TextView textviewPrice;

  @NonNull
  public final TextView textviewTitle;

  public TourCviewCommonPromotionLayoutBinding(RelativeLayout rootView,
      TextView textviewPrice, TextView textviewTitle) {
    this.rootView = rootView;
    this.textviewPrice = textviewPrice;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root as RelativeLayout, narrowing the View return type of the interface.
    return rootView;
  }

  @NonNull
  public static TourCviewCommonPromotionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourCviewCommonPromotionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView rather than the inflater, so a true value needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.tour_cview_common_promotion_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourCviewCommonPromotionLayoutBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // textview_price is checked before textview_title, which decides the id reported when both are
    // missing.
    missingId: {
      id = R.id.textview_price;
      TextView textviewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textviewPrice == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here.
      return new TourCviewCommonPromotionLayoutBinding((RelativeLayout) rootView, textviewPrice,
          textviewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
