/*
 * Binds the live_deal_summary_layout tree: a ConstraintLayout root and thirteen descendants looked
 * up by id, among them TextViews, an ImageView, a CardView, a Guideline and an
 * AsyncLottieAnimationView. inflate creates the tree and bind resolves each descendant in a fixed
 * order into a public final field. The root view is held twice, in root and in dealRootView. bind
 * produces a binding only when every lookup succeeds; the first failure ends in an exception
 * naming the missing id.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.live.widget.AsyncLottieAnimationView;

public final class LiveDealSummaryLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView almostSoldOut;

  @NonNull
  public final TextView buyBtn;

  @NonNull
  public final ConstraintLayout dealBody;

  @NonNull
  public final CardView dealCardView;

  @NonNull
  public final TextView dealDescription;

  @NonNull
  public final ConstraintLayout dealHeader;

  @NonNull
  public final ImageView dealImage;

  @NonNull
  public final TextView dealInfoTitle;

  @NonNull
  public final TextView dealOriginPrice;

  @NonNull
  public final TextView dealPrice;

  @NonNull
  public final AsyncLottieAnimationView dealPurchaseActionview;

  /**
   * Holds the same object as root; bind takes it from the root view itself, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout dealRootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView sellCount;

  /**
   * Arguments are stored without null checks, since the annotations enforce nothing here; bind
   * finds every view before calling this, and a direct caller must pass real views itself.
   */
  public LiveDealSummaryLayoutBinding(@NonNull ConstraintLayout root,
      @NonNull TextView almostSoldOut, @NonNull TextView buyBtn,
      @NonNull ConstraintLayout dealBody, @NonNull CardView dealCardView,
      @NonNull TextView dealDescription, @NonNull ConstraintLayout dealHeader,
      @NonNull ImageView dealImage, @NonNull TextView dealInfoTitle,
      @NonNull TextView dealOriginPrice, @NonNull TextView dealPrice,
      @NonNull AsyncLottieAnimationView dealPurchaseActionview,
      @NonNull ConstraintLayout dealRootView, @NonNull Guideline guideline,
      @NonNull TextView sellCount) {
    this.root = root;
    this.almostSoldOut = almostSoldOut;
    this.buyBtn = buyBtn;
    this.dealBody = dealBody;
    this.dealCardView = dealCardView;
    this.dealDescription = dealDescription;
    this.dealHeader = dealHeader;
    this.dealImage = dealImage;
    this.dealInfoTitle = dealInfoTitle;
    this.dealOriginPrice = dealOriginPrice;
    this.dealPrice = dealPrice;
    this.dealPurchaseActionview = dealPurchaseActionview;
    this.dealRootView = dealRootView;
    this.guideline = guideline;
    this.sellCount = sellCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveDealSummaryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveDealSummaryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root, which bind requires; when
    // attachToParent is true the root is added afterwards with addView, and a null parent then
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.live_deal_summary_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveDealSummaryLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.almost_sold_out;
      // The generic lookup result is cast to the variable's type at this assignment, so a view of
      // another class under this id throws ClassCastException rather than being reported as
      // missing.
      TextView almostSoldOut = ViewBindings.findChildViewById(rootView, id);
      if (almostSoldOut == null) {
        break missingId;
      }

      id = R.id.buy_btn;
      TextView buyBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyBtn == null) {
        break missingId;
      }

      id = R.id.deal_body;
      ConstraintLayout dealBody = ViewBindings.findChildViewById(rootView, id);
      if (dealBody == null) {
        break missingId;
      }

      id = R.id.deal_card_view;
      CardView dealCardView = ViewBindings.findChildViewById(rootView, id);
      if (dealCardView == null) {
        break missingId;
      }

      id = R.id.deal_description;
      TextView dealDescription = ViewBindings.findChildViewById(rootView, id);
      if (dealDescription == null) {
        break missingId;
      }

      id = R.id.deal_header;
      ConstraintLayout dealHeader = ViewBindings.findChildViewById(rootView, id);
      if (dealHeader == null) {
        break missingId;
      }

      id = R.id.deal_image;
      ImageView dealImage = ViewBindings.findChildViewById(rootView, id);
      if (dealImage == null) {
        break missingId;
      }

      id = R.id.deal_info_title;
      TextView dealInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (dealInfoTitle == null) {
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

      id = R.id.deal_purchase_actionview;
      AsyncLottieAnimationView dealPurchaseActionview = ViewBindings.findChildViewById(rootView, id);
      if (dealPurchaseActionview == null) {
        break missingId;
      }

      // The root is cast here, before the guideline and sell_count lookups, so a root that is not
      // a ConstraintLayout throws ClassCastException even when those two children are absent.
      ConstraintLayout dealRootView = (ConstraintLayout) rootView;

      id = R.id.guideline;
      // Guideline is a ConstraintLayout helper view; it is required like any other child and a
      // missing one is reported the same way.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.sell_count;
      TextView sellCount = ViewBindings.findChildViewById(rootView, id);
      if (sellCount == null) {
        break missingId;
      }

      return new LiveDealSummaryLayoutBinding((ConstraintLayout) rootView, almostSoldOut, buyBtn,
          dealBody, dealCardView, dealDescription, dealHeader, dealImage, dealInfoTitle,
          dealOriginPrice, dealPrice, dealPurchaseActionview, dealRootView, guideline, sellCount);
    }
    // For a tree where almost_sold_out exists but buy_btn does not, the block is left with id set
    // to R.id.buy_btn and the message ends in "id/buy_btn"; getResourceName gives the
    // "package:type/entry" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
