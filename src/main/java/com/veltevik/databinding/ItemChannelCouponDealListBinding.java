/*
 * Holds direct references to the views of the item_channel_coupon_deal_list layout: a FrameLayout
 * root with one TextView and one ImageView. Both inflate overloads end in bind, which looks up
 * each required child by id and either builds the holder or throws, naming the first id it could
 * not find.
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

public final class ItemChannelCouponDealListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView channelCouponDealName;

  @NonNull
  public final ImageView listPoint;

  public ItemChannelCouponDealListBinding(@NonNull FrameLayout rootView,
      @NonNull TextView channelCouponDealName, @NonNull ImageView listPoint) {
    this.rootView = rootView;
    this.channelCouponDealName = channelCouponDealName;
    this.listPoint = listPoint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelCouponDealListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChannelCouponDealListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach fixed to false and adds the root by hand, so bind always receives the
    // layout root rather than the parent; passing attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_channel_coupon_deal_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelCouponDealListBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block through break means a lookup failed, and id still holds the id searched
    // last, which the message below reports.
    missingId: {
      id = R.id.channel_coupon_deal_name;
      TextView channelCouponDealName = ViewBindings.findChildViewById(rootView, id);
      if (channelCouponDealName == null) {
        break missingId;
      }

      id = R.id.list_point;
      ImageView listPoint = ViewBindings.findChildViewById(rootView, id);
      if (listPoint == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a FrameLayout.
      return new ItemChannelCouponDealListBinding((FrameLayout) rootView, channelCouponDealName,
          listPoint);
    }
    // getResourceName turns the numeric id into its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
