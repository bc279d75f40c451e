/*
 * Gives typed access to the tour_cview_deal_room_price layout. Its FrameLayout root contains a
 * shimmer container, option and price rows, a vendor type icon, and eleven TextViews for prices,
 * discounts, room counts, refund and vendor name. Callers get it through inflate or bind. inflate
 * only creates the tree and optionally attaches it, while bind performs every lookup, in
 * alphabetical order of the ids, stopping at the first absent one. The binding holds no state
 * beyond its final references.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.veltevik.R;

public final class TourCviewDealRoomPriceBinding implements ViewBinding {
  /**
   * Root of the inflated layout; getRoot returns it, and detailHeader refers to the same object.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout detailHeader;

  @NonNull
  public final ImageView imageviewVendorType;

  @NonNull
  public final LinearLayout layoutOption;

  @NonNull
  public final LinearLayout layoutPrice;

  /**
   * ShimmerFrameLayout comes from the Shimmer library. The layout must use that class under
   * shimmer_view_container or the assignment in bind fails.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final TextView textviewCardDiscount;

  @NonNull
  public final TextView textviewDiscountRate;

  @NonNull
  public final TextView textviewLastRoom;

  @NonNull
  public final TextView textviewName;

  @NonNull
  public final TextView textviewOption;

  @NonNull
  public final TextView textviewOriginPrice;

  @NonNull
  public final TextView textviewPrice;

  @NonNull
  public final TextView textviewRefund;

  @NonNull
  public final TextView textviewRemainRoom;

  @NonNull
  public final TextView textviewReservesPrice;

  @NonNull
  public final TextView textviewVendorName;

  /**
   * Seventeen references arrive in the same order as the fields. The constructor does no checking,
   * so passing views by hand skips the guarantees that bind gives.
   */
  public TourCviewDealRoomPriceBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout detailHeader, @NonNull ImageView imageviewVendorType,
      @NonNull LinearLayout layoutOption, @NonNull LinearLayout layoutPrice,
      @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull TextView textviewCardDiscount,
      @NonNull TextView textviewDiscountRate, @NonNull TextView textviewLastRoom,
      @NonNull TextView textviewName, @NonNull TextView textviewOption,
      @NonNull TextView textviewOriginPrice, @NonNull TextView textviewPrice,
      @NonNull TextView textviewRefund, @NonNull TextView textviewRemainRoom,
      @NonNull TextView textviewReservesPrice, @NonNull TextView textviewVendorName) {
    this.rootView = rootView;
    this.detailHeader = detailHeader;
    this.imageviewVendorType = imageviewVendorType;
    this.layoutOption = layoutOption;
    this.layoutPrice = layoutPrice;
    this.shimmerViewContainer = shimmerViewContainer;
    this.textviewCardDiscount = textviewCardDiscount;
    this.textviewDiscountRate = textviewDiscountRate;
    this.textviewLastRoom = textviewLastRoom;
    this.textviewName = textviewName;
    this.textviewOption = textviewOption;
    this.textviewOriginPrice = textviewOriginPrice;
    this.textviewPrice = textviewPrice;
    this.textviewRefund = textviewRefund;
    this.textviewRemainRoom = textviewRemainRoom;
    this.textviewReservesPrice = textviewReservesPrice;
    this.textviewVendorName = textviewVendorName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourCviewDealRoomPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach, so the returned root
    // carries no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourCviewDealRoomPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent lets the inflater derive layout params from it, while false leaves attachment
    // to the check below.
    View root = inflater.inflate(R.layout.tour_cview_deal_room_price, parent, false);
    if (attachToParent) {
      // addView appends the root as the parent's last child. A null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourCviewDealRoomPriceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // detailHeader is the root itself, cast up front, so a non-FrameLayout root throws
      // ClassCastException here before any lookup runs.
      FrameLayout detailHeader = (FrameLayout) rootView;

      id = R.id.imageview_vendor_type;
      // Each step overwrites id before its lookup, so at any break id names exactly the view that
      // was not found.
      ImageView imageviewVendorType = ViewBindings.findChildViewById(rootView, id);
      if (imageviewVendorType == null) {
        break missingId;
      }

      id = R.id.layout_option;
      LinearLayout layoutOption = ViewBindings.findChildViewById(rootView, id);
      if (layoutOption == null) {
        break missingId;
      }

      id = R.id.layout_price;
      LinearLayout layoutPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrice == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      // The assignment checks the type. A view with this id that is not a ShimmerFrameLayout
      // throws ClassCastException rather than being reported as missing.
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.textview_card_discount;
      TextView textviewCardDiscount = ViewBindings.findChildViewById(rootView, id);
      if (textviewCardDiscount == null) {
        break missingId;
      }

      id = R.id.textview_discount_rate;
      TextView textviewDiscountRate = ViewBindings.findChildViewById(rootView, id);
      if (textviewDiscountRate == null) {
        break missingId;
      }

      id = R.id.textview_last_room;
      TextView textviewLastRoom = ViewBindings.findChildViewById(rootView, id);
      if (textviewLastRoom == null) {
        break missingId;
      }

      id = R.id.textview_name;
      TextView textviewName = ViewBindings.findChildViewById(rootView, id);
      if (textviewName == null) {
        break missingId;
      }

      id = R.id.textview_option;
      TextView textviewOption = ViewBindings.findChildViewById(rootView, id);
      if (textviewOption == null) {
        break missingId;
      }

      id = R.id.textview_origin_price;
      TextView textviewOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (textviewOriginPrice == null) {
        break missingId;
      }

      id = R.id.textview_price;
      TextView textviewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textviewPrice == null) {
        break missingId;
      }

      id = R.id.textview_refund;
      TextView textviewRefund = ViewBindings.findChildViewById(rootView, id);
      if (textviewRefund == null) {
        break missingId;
      }

      id = R.id.textview_remain_room;
      TextView textviewRemainRoom = ViewBindings.findChildViewById(rootView, id);
      if (textviewRemainRoom == null) {
        break missingId;
      }

      id = R.id.textview_reserves_price;
      TextView textviewReservesPrice = ViewBindings.findChildViewById(rootView, id);
      if (textviewReservesPrice == null) {
        break missingId;
      }

      id = R.id.textview_vendor_name;
      TextView textviewVendorName = ViewBindings.findChildViewById(rootView, id);
      if (textviewVendorName == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. This second cast of rootView cannot fail,
      // since the same cast already succeeded at the start of the block.
      return new TourCviewDealRoomPriceBinding((FrameLayout) rootView, detailHeader,
          imageviewVendorType, layoutOption, layoutPrice, shimmerViewContainer, textviewCardDiscount,
          textviewDiscountRate, textviewLastRoom, textviewName, textviewOption, textviewOriginPrice,
          textviewPrice, textviewRefund, textviewRemainRoom, textviewReservesPrice,
          textviewVendorName);
    }
    // Example: if textview_refund is the first absent view, the eleven lookups before it succeed
    // and id holds R.id.textview_refund. The exception message then ends in that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
