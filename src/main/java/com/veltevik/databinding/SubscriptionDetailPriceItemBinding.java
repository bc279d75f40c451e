/*
 * Binds the four required child views of the subscription_detail_price_item layout into final
 * fields under a ConstraintLayout root. Both inflate overloads inflate the layout and hand its
 * root to bind, and bind may also be called on a view inflated elsewhere. bind checks the children
 * in a fixed order and throws a NullPointerException naming the first absent ID, so an instance
 * exists only when every view is present.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

/**
 * Class for accessing views within the subscription_detail_price_item.xml layout file.
 *
 * This class holds references to each view in the layout for easy access.
 * It implements the ViewBinding interface.
 */
public final class SubscriptionDetailPriceItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view passed to bind, cast to ConstraintLayout.
   */
  public final ConstraintLayout root;
  @NonNull
  public final TextView discountPrice;
  @NonNull
  public final LinearLayout discountPriceContainer;
  @NonNull
  public final TextView duration;
  @NonNull
  public final TextView normalPrice;

  public SubscriptionDetailPriceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView discountPrice, @NonNull LinearLayout discountPriceContainer,
      @NonNull TextView duration, @NonNull TextView normalPrice) {
    this.root = rootView;
    this.discountPrice = discountPrice;
    this.discountPriceContainer = discountPriceContainer;
    this.duration = duration;
    this.normalPrice = normalPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SubscriptionDetailPriceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and has no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionDetailPriceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout's own root as the return value while
    // still using parent for layout parameters. addView then attaches it, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.subscription_detail_price_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionDetailPriceItemBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out here with id still holding the ID that was not found. The
    // constructor is then skipped, and the code after the block builds the error message.
    missingId: {
      id = R.id.discount_price;
      TextView discountPrice = ViewBindings.findChildViewById(rootView, id);
      if (discountPrice == null) {
        break missingId;
      }

      id = R.id.discount_price_container;
      LinearLayout discountPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (discountPriceContainer == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.normal_price;
      TextView normalPrice = ViewBindings.findChildViewById(rootView, id);
      if (normalPrice == null) {
        break missingId;
      }

      return new SubscriptionDetailPriceItemBinding((ConstraintLayout) rootView, discountPrice,
          discountPriceContainer, duration, normalPrice);
    }
    // Resolves the numeric ID to its resource name before throwing; for example, it names
    // discount_price when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
