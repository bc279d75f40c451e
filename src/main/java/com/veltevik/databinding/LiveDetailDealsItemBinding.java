/*
 * Binds the live_detail_deals_item layout. Its root is also exposed as liveDetailDealLayout,
 * alongside a price text, a thumbnail image and a title text. bind casts the root, finds the three
 * children in order and builds the binding only when all are found; otherwise it throws with the
 * first missing id. Each inflate overload ends in bind.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class LiveDetailDealsItemBinding implements ViewBinding {
  /**
   * When built by bind, this is the same object as liveDetailDealLayout.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout liveDetailDealLayout;

  @NonNull
  public final TextView liveDetailDealPrice;

  @NonNull
  public final ImageView liveDetailDealThumb;

  @NonNull
  public final TextView liveDetailDealTitle;

  public LiveDetailDealsItemBinding(ConstraintLayout rootView,
      ConstraintLayout liveDetailDealLayout, TextView liveDetailDealPrice,
      ImageView liveDetailDealThumb, TextView liveDetailDealTitle) {
    this.rootView = rootView;
    this.liveDetailDealLayout = liveDetailDealLayout;
    this.liveDetailDealPrice = liveDetailDealPrice;
    this.liveDetailDealThumb = liveDetailDealThumb;
    this.liveDetailDealTitle = liveDetailDealTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveDetailDealsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveDetailDealsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_detail_deals_item, parent, false);
    // attachToParent true with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveDetailDealsItemBinding bind(@NonNull View rootView) {
    // The root needs no id lookup because it is the view passed in. The cast throws
    // ClassCastException before any child is checked if the root is not a ConstraintLayout.
    ConstraintLayout liveDetailDealLayout = (ConstraintLayout) rootView;

    // The id of the child currently looked up, reported if it is missing
    int id = R.id.live_detail_deal_price;
    // Lookups search below the root, so only price, thumb and title can be reported missing. id is
    // advanced before each lookup.
    TextView liveDetailDealPrice = (TextView) ViewBindings.findChildViewById(rootView,
        R.id.live_detail_deal_price);
    if (liveDetailDealPrice != null) {
      id = R.id.live_detail_deal_thumb;
      ImageView liveDetailDealThumb = (ImageView) ViewBindings.findChildViewById(rootView,
          R.id.live_detail_deal_thumb);
      if (liveDetailDealThumb != null) {
        id = R.id.live_detail_deal_title;
        TextView liveDetailDealTitle = (TextView) ViewBindings.findChildViewById(rootView,
            R.id.live_detail_deal_title);
        if (liveDetailDealTitle != null) {
          // The root is passed twice, so rootView and liveDetailDealLayout hold the same view.
          return new LiveDetailDealsItemBinding(liveDetailDealLayout, liveDetailDealLayout,
              liveDetailDealPrice, liveDetailDealThumb, liveDetailDealTitle);
        }
      }
    }
    // If price and thumb exist but title does not, id is R.id.live_detail_deal_title at this
    // point, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
