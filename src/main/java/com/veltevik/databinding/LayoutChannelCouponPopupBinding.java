/*
 * Holds typed references to a coupon popup layout: a RecyclerView list, a title text view, a
 * FrameLayout, a close image and a plain View, all under a ConstraintLayout root. Both inflate
 * overloads funnel into bind, which resolves the five children in a fixed order and throws on the
 * first one missing. A returned binding therefore has every field non-null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class LayoutChannelCouponPopupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView channelCouponDealNameListview;

  @NonNull
  public final TextView channelCouponDealTitle;

  @NonNull
  public final FrameLayout channelCouponPopupLayout;

  @NonNull
  public final ImageView couponPopupClose;

  @NonNull
  public final View dummy;

  public LayoutChannelCouponPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView channelCouponDealNameListview,
      @NonNull TextView channelCouponDealTitle, @NonNull FrameLayout channelCouponPopupLayout,
      @NonNull ImageView couponPopupClose, @NonNull View dummy) {
    this.rootView = rootView;
    this.channelCouponDealNameListview = channelCouponDealNameListview;
    this.channelCouponDealTitle = channelCouponDealTitle;
    this.channelCouponPopupLayout = channelCouponPopupLayout;
    this.couponPopupClose = couponPopupClose;
    this.dummy = dummy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root has no container layout parameters until
   * the caller adds it somewhere.
   */
  @NonNull
  public static LayoutChannelCouponPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChannelCouponPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent only supplies layout parameters; addView below
    // runs only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_channel_coupon_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChannelCouponPopupBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // The lookups run in field order, and id is updated before each one. For example, if the list,
    // title and frame are found but coupon_popup_close is not, control leaves the block with id
    // set to coupon_popup_close, dummy is never searched, and the NullPointerException message
    // ends with that resource name.
    missingId: {
      id = R.id.channel_coupon_deal_name_listview;
      RecyclerView channelCouponDealNameListview = ViewBindings.findChildViewById(rootView, id);
      if (channelCouponDealNameListview == null) {
        break missingId;
      }

      id = R.id.channel_coupon_deal_title;
      TextView channelCouponDealTitle = ViewBindings.findChildViewById(rootView, id);
      if (channelCouponDealTitle == null) {
        break missingId;
      }

      id = R.id.channel_coupon_popup_layout;
      FrameLayout channelCouponPopupLayout = ViewBindings.findChildViewById(rootView, id);
      if (channelCouponPopupLayout == null) {
        break missingId;
      }

      id = R.id.coupon_popup_close;
      ImageView couponPopupClose = ViewBindings.findChildViewById(rootView, id);
      if (couponPopupClose == null) {
        break missingId;
      }

      // Even this plain View is required: a layout without the dummy id fails the bind like any
      // other missing child.
      id = R.id.dummy;
      View dummy = ViewBindings.findChildViewById(rootView, id);
      if (dummy == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new LayoutChannelCouponPopupBinding((ConstraintLayout) rootView,
          channelCouponDealNameListview, channelCouponDealTitle, channelCouponPopupLayout,
          couponPopupClose, dummy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
