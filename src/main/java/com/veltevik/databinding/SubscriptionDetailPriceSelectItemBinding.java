/*
 * Binds the duration, price and pricePerMonth text views of the
 * subscription_detail_price_select_item layout under its ConstraintLayout root. inflate creates
 * the layout and forwards its root to bind, which can also take a view inflated elsewhere. bind
 * looks up the three children in that order. It either returns a fully populated instance or
 * throws a NullPointerException naming the first ID it could not find.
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

/**
 * Class for accessing views within the subscription_detail_price_select_item.xml layout file.
 *
 * This class holds references to each view in the layout for easy access.
 * It implements the ViewBinding interface.
 */
public final class SubscriptionDetailPriceSelectItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind requires the root view to be a ConstraintLayout.
   */
  public final ConstraintLayout root;
  @NonNull
  public final TextView duration;
  @NonNull
  public final TextView price;
  @NonNull
  public final TextView pricePerMonth;

  public SubscriptionDetailPriceSelectItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView duration, @NonNull TextView price, @NonNull TextView pricePerMonth) {
    this.root = rootView;
    this.duration = duration;
    this.price = price;
    this.pricePerMonth = pricePerMonth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SubscriptionDetailPriceSelectItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionDetailPriceSelectItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's root, and the explicit addView attaches
    // it afterwards. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.subscription_detail_price_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionDetailPriceSelectItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id holding that view's ID. If duration and price are both
    // absent, duration is reported because it is checked first.
    missingId: {
      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_per_month;
      TextView pricePerMonth = ViewBindings.findChildViewById(rootView, id);
      if (pricePerMonth == null) {
        break missingId;
      }

      return new SubscriptionDetailPriceSelectItemBinding((ConstraintLayout) rootView, duration,
          price, pricePerMonth);
    }
    // Reached only after a break. The resource name makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
