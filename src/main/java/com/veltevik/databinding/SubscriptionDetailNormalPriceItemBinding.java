/*
 * Wraps the subscription_detail_normal_price_item layout, holding its two text views and its
 * ConstraintLayout root. inflate builds the tree and passes the root to bind, which looks up the
 * duration and normal_price children by id and throws with the first one that is absent.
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
import com.veltevik.R;

public final class SubscriptionDetailNormalPriceItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView normalPrice;

  public SubscriptionDetailNormalPriceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView duration, @NonNull TextView normalPrice) {
    this.rootView = rootView;
    this.duration = duration;
    this.normalPrice = normalPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionDetailNormalPriceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionDetailNormalPriceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here even when a parent is given, so the returned root is the item layout and
    // not parent.
    View root = inflater.inflate(R.layout.subscription_detail_normal_price_item, parent, false);
    // A null parent combined with true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionDetailNormalPriceItemBinding bind(@NonNull View rootView) {
    int id;
    // duration is checked first, so if both views are missing the message names only duration.
    missingId: {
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

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new SubscriptionDetailNormalPriceItemBinding((ConstraintLayout) rootView, duration,
          normalPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
