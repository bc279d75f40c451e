/*
 * Wraps an inflated deal-option bottom bar so callers reach its seven child views through final
 * fields instead of repeated lookups. Both inflate overloads lead into bind, which resolves every
 * child id under the root. If any id is absent, bind throws a NullPointerException that names it.
 * Because a binding is built only after every lookup succeeds, each field stays non-null for the
 * binding's whole life.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class SupermartOptionDealBottomBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView btnAddCart;

  @NonNull
  public final ImageButton btnOptionCartMinus;

  @NonNull
  public final ImageButton btnOptionCartPlus;

  @NonNull
  public final RelativeLayout containerOptionAddCart;

  @NonNull
  public final RelativeLayout containerOptionAddCartCount;

  @NonNull
  public final RelativeLayout containerOptionMoveDeal;

  @NonNull
  public final TextView tvOptionDealCount;

  /**
   * Stores the views as given and does no checking; bind is the path that guarantees every view is
   * present.
   */
  public SupermartOptionDealBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnAddCart, @NonNull ImageButton btnOptionCartMinus,
      @NonNull ImageButton btnOptionCartPlus, @NonNull RelativeLayout containerOptionAddCart,
      @NonNull RelativeLayout containerOptionAddCartCount,
      @NonNull RelativeLayout containerOptionMoveDeal, @NonNull TextView tvOptionDealCount) {
    this.rootView = rootView;
    this.btnAddCart = btnAddCart;
    this.btnOptionCartMinus = btnOptionCartMinus;
    this.btnOptionCartPlus = btnOptionCartPlus;
    this.containerOptionAddCart = containerOptionAddCart;
    this.containerOptionAddCartCount = containerOptionAddCartCount;
    this.containerOptionMoveDeal = containerOptionMoveDeal;
    this.tvOptionDealCount = tvOptionDealCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupermartOptionDealBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params from, so any
    // layout_ attributes on the root are dropped until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupermartOptionDealBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater uses parent only for layout params; attaching
    // is done by hand below, which keeps the inflated root as the view handed to bind rather than
    // the parent.
    View root = inflater.inflate(R.layout.supermart_option_deal_bottom, parent, false);
    // Passing attachToParent as true with a null parent fails at addView with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupermartOptionDealBottomBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Order decides the message: if btn_add_cart is found but btn_option_cart_minus is not, id
      // still holds the minus button's id at the break, so that id is reported and the later five
      // are never looked up.
      id = R.id.btn_add_cart;
      TextView btnAddCart = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCart == null) {
        break missingId;
      }

      id = R.id.btn_option_cart_minus;
      ImageButton btnOptionCartMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnOptionCartMinus == null) {
        break missingId;
      }

      id = R.id.btn_option_cart_plus;
      ImageButton btnOptionCartPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnOptionCartPlus == null) {
        break missingId;
      }

      id = R.id.container_option_add_cart;
      RelativeLayout containerOptionAddCart = ViewBindings.findChildViewById(rootView, id);
      if (containerOptionAddCart == null) {
        break missingId;
      }

      id = R.id.container_option_add_cart_count;
      RelativeLayout containerOptionAddCartCount = ViewBindings.findChildViewById(rootView, id);
      if (containerOptionAddCartCount == null) {
        break missingId;
      }

      id = R.id.container_option_move_deal;
      RelativeLayout containerOptionMoveDeal = ViewBindings.findChildViewById(rootView, id);
      if (containerOptionMoveDeal == null) {
        break missingId;
      }

      id = R.id.tv_option_deal_count;
      TextView tvOptionDealCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionDealCount == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups pass; a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new SupermartOptionDealBottomBinding((RelativeLayout) rootView, btnAddCart,
          btnOptionCartMinus, btnOptionCartPlus, containerOptionAddCart,
          containerOptionAddCartCount, containerOptionMoveDeal, tvOptionDealCount);
    }
    // Turns the int id into its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
