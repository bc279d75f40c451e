/*
 * Holds typed references to the views of the subscription_detail_price layout, so callers can
 * reach them without their own lookups. Callers either inflate the layout through one of the
 * inflate overloads, which both end in bind, or pass an already inflated view straight to bind.
 * bind looks up each required child ID in a fixed order and builds the instance only when every
 * lookup succeeds. The first ID that is not found ends the search and is reported by resource name
 * in a NullPointerException. Once built, the instance's fields are final and never change.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

/**
 * Class for accessing views within the subscription_detail_price.xml layout file.
 *
 * This class holds references to each view in the layout for easy access.
 * It implements the ViewBinding interface.
 */
public final class SubscriptionDetailPriceBinding implements ViewBinding {
  /**
   * Same object that getRoot returns. bind casts the passed view to ConstraintLayout, so a root of
   * any other type fails there with a ClassCastException.
   */
  public final ConstraintLayout root;
  @NonNull
  public final Barrier barrier;
  @NonNull
  public final ImageView close;
  @NonNull
  public final ConstraintLayout discountHeader;
  @NonNull
  public final CardView discountPopup;
  @NonNull
  public final TextView discountPopupDesc;
  @NonNull
  public final TextView discountPopupTitle;
  @NonNull
  public final LinearLayout discountPriceContainer;
  @NonNull
  public final View divider;
  @NonNull
  public final TextView duration1;
  @NonNull
  public final TextView duration2;
  @NonNull
  public final LinearLayout more;
  @NonNull
  public final ConstraintLayout normalHeader;
  @NonNull
  public final TextView normalPrice1;
  @NonNull
  public final TextView normalPrice2;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final TextView title;

  /**
   * Stores the given views as they are and does not check that they belong to one hierarchy, so
   * code that skips bind must supply matching views itself.
   */
  public SubscriptionDetailPriceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull ImageView close,
      @NonNull ConstraintLayout discountHeader, @NonNull CardView discountPopup,
      @NonNull TextView discountPopupDesc, @NonNull TextView discountPopupTitle,
      @NonNull LinearLayout discountPriceContainer, @NonNull View divider,
      @NonNull TextView duration1, @NonNull TextView duration2, @NonNull LinearLayout more,
      @NonNull ConstraintLayout normalHeader, @NonNull TextView normalPrice1,
      @NonNull TextView normalPrice2, @NonNull RecyclerView recyclerView,
      @NonNull TextView title) {
    this.root = rootView;
    this.barrier = barrier;
    this.close = close;
    this.discountHeader = discountHeader;
    this.discountPopup = discountPopup;
    this.discountPopupDesc = discountPopupDesc;
    this.discountPopupTitle = discountPopupTitle;
    this.discountPriceContainer = discountPriceContainer;
    this.divider = divider;
    this.duration1 = duration1;
    this.duration2 = duration2;
    this.more = more;
    this.normalHeader = normalHeader;
    this.normalPrice1 = normalPrice1;
    this.normalPrice2 = normalPrice2;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SubscriptionDetailPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionDetailPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than parent, which is the
    // view bind needs. The parent still supplies layout parameters, and attaching is done
    // explicitly below. When attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.subscription_detail_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionDetailPriceBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it names the view that was missing.
    int id;
    // Each break leaves this block early and skips the constructor call. The lookups run in field
    // order, so a layout lacking both close and title reports close, the earlier one.
    missingId: {
      id = R.id.barrier;
      // findChildViewById returns null when no view below rootView has the ID. A view with the ID
      // but a different class fails at this assignment with a ClassCastException instead.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.discount_header;
      ConstraintLayout discountHeader = ViewBindings.findChildViewById(rootView, id);
      if (discountHeader == null) {
        break missingId;
      }

      id = R.id.discount_popup;
      CardView discountPopup = ViewBindings.findChildViewById(rootView, id);
      if (discountPopup == null) {
        break missingId;
      }

      id = R.id.discount_popup_desc;
      TextView discountPopupDesc = ViewBindings.findChildViewById(rootView, id);
      if (discountPopupDesc == null) {
        break missingId;
      }

      id = R.id.discount_popup_title;
      TextView discountPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (discountPopupTitle == null) {
        break missingId;
      }

      id = R.id.discount_price_container;
      LinearLayout discountPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (discountPriceContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.duration_1;
      TextView duration1 = ViewBindings.findChildViewById(rootView, id);
      if (duration1 == null) {
        break missingId;
      }

      id = R.id.duration_2;
      TextView duration2 = ViewBindings.findChildViewById(rootView, id);
      if (duration2 == null) {
        break missingId;
      }

      id = R.id.more;
      LinearLayout more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.normal_header;
      ConstraintLayout normalHeader = ViewBindings.findChildViewById(rootView, id);
      if (normalHeader == null) {
        break missingId;
      }

      id = R.id.normal_price_1;
      TextView normalPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (normalPrice1 == null) {
        break missingId;
      }

      id = R.id.normal_price_2;
      TextView normalPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (normalPrice2 == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view. The cast requires the root to be a
      // ConstraintLayout.
      return new SubscriptionDetailPriceBinding((ConstraintLayout) rootView, barrier, close,
          discountHeader, discountPopup, discountPopupDesc, discountPopupTitle,
          discountPriceContainer, divider, duration1, duration2, more, normalHeader, normalPrice1,
          normalPrice2, recyclerView, title);
    }
    // Reached only through a break, with id set to the first missing view's ID. getResourceName
    // turns that number into its full package:type/entry name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
