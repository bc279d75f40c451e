/*
 * Holds typed references to the views of the supermart_deal_bottom layout: a RelativeLayout root
 * and thirteen children, namely four TextViews, two ImageButtons, five RelativeLayout containers,
 * one ImageView and one ProgressWheel. Both inflate overloads turn the layout into a view tree and
 * pass its root to bind. bind finds every child by id and hands them to the constructor. Code that
 * already holds an inflated root calls bind directly. All fields are final, so a binding keeps the
 * views it found at bind time.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.home.supermart.view.ProgressWheel;

public final class SupermartDealBottomBinding implements ViewBinding {
  /**
   * Top view of the layout, the very object bind was given; getRoot returns it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView btnAddCart;

  @NonNull
  public final ImageButton btnCartMinus;

  @NonNull
  public final ImageButton btnCartPlus;

  @NonNull
  public final RelativeLayout containerAddCart;

  @NonNull
  public final RelativeLayout containerAddCartCount;

  @NonNull
  public final RelativeLayout containerMoveDealDetail;

  @NonNull
  public final RelativeLayout containerOption;

  @NonNull
  public final ImageView ivOptionArrow;

  @NonNull
  public final RelativeLayout martOptionMoreArrowContainer;

  /**
   * Typed as the app's own ProgressWheel class, so the view with this id must be that class or a
   * subclass for the lookup result to fit.
   */
  @NonNull
  public final ProgressWheel optionProgressWheel;

  @NonNull
  public final TextView tvDealCount;

  @NonNull
  public final TextView tvOption;

  @NonNull
  public final TextView tvOptionCount;

  /**
   * Stores the views as given without checking them; bind is what ensures each one is present, so
   * direct callers must keep the non-null promise themselves.
   */
  public SupermartDealBottomBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnAddCart,
      @NonNull ImageButton btnCartMinus, @NonNull ImageButton btnCartPlus,
      @NonNull RelativeLayout containerAddCart, @NonNull RelativeLayout containerAddCartCount,
      @NonNull RelativeLayout containerMoveDealDetail, @NonNull RelativeLayout containerOption,
      @NonNull ImageView ivOptionArrow,
      @NonNull RelativeLayout martOptionMoreArrowContainer,
      @NonNull ProgressWheel optionProgressWheel, @NonNull TextView tvDealCount,
      @NonNull TextView tvOption, @NonNull TextView tvOptionCount) {
    this.rootView = rootView;
    this.btnAddCart = btnAddCart;
    this.btnCartMinus = btnCartMinus;
    this.btnCartPlus = btnCartPlus;
    this.containerAddCart = containerAddCart;
    this.containerAddCartCount = containerAddCartCount;
    this.containerMoveDealDetail = containerMoveDealDetail;
    this.containerOption = containerOption;
    this.ivOptionArrow = ivOptionArrow;
    this.martOptionMoreArrowContainer = martOptionMoreArrowContainer;
    this.optionProgressWheel = optionProgressWheel;
    this.tvDealCount = tvDealCount;
    this.tvOption = tvOption;
    this.tvOptionCount = tvOptionCount;
  }

  /**
   * Returns the root narrowed to RelativeLayout, so callers can use it without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root carries no layout params from a parent
   * until someone adds it to one.
   */
  @NonNull
  public static SupermartDealBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent only supplies layout params during inflation. The root is added afterwards only
   * if attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static SupermartDealBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than the parent, and that
    // root is the view bind must receive.
    View root = inflater.inflate(R.layout.supermart_deal_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks children up in a fixed order and stops at the first absent one, so only that id is named
   * in the error even if later ones are missing too. For example, if btn_add_cart is found but
   * btn_cart_minus is not, the block is left with id holding R.id.btn_cart_minus, and that name
   * goes into the message.
   */
  @NonNull
  public static SupermartDealBottomBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btn_add_cart;
      TextView btnAddCart = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCart == null) {
        break missingId;
      }

      id = R.id.btn_cart_minus;
      ImageButton btnCartMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnCartMinus == null) {
        break missingId;
      }

      id = R.id.btn_cart_plus;
      ImageButton btnCartPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnCartPlus == null) {
        break missingId;
      }

      id = R.id.container_add_cart;
      RelativeLayout containerAddCart = ViewBindings.findChildViewById(rootView, id);
      if (containerAddCart == null) {
        break missingId;
      }

      id = R.id.container_add_cart_count;
      RelativeLayout containerAddCartCount = ViewBindings.findChildViewById(rootView, id);
      if (containerAddCartCount == null) {
        break missingId;
      }

      id = R.id.container_move_deal_detail;
      RelativeLayout containerMoveDealDetail = ViewBindings.findChildViewById(rootView, id);
      if (containerMoveDealDetail == null) {
        break missingId;
      }

      id = R.id.container_option;
      RelativeLayout containerOption = ViewBindings.findChildViewById(rootView, id);
      if (containerOption == null) {
        break missingId;
      }

      id = R.id.iv_option_arrow;
      ImageView ivOptionArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivOptionArrow == null) {
        break missingId;
      }

      id = R.id.mart_option_more_arrow_container;
      RelativeLayout martOptionMoreArrowContainer = ViewBindings.findChildViewById(rootView, id);
      if (martOptionMoreArrowContainer == null) {
        break missingId;
      }

      id = R.id.option_progress_wheel;
      ProgressWheel optionProgressWheel = ViewBindings.findChildViewById(rootView, id);
      if (optionProgressWheel == null) {
        break missingId;
      }

      id = R.id.tv_deal_count;
      TextView tvDealCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDealCount == null) {
        break missingId;
      }

      id = R.id.tv_option;
      TextView tvOption = ViewBindings.findChildViewById(rootView, id);
      if (tvOption == null) {
        break missingId;
      }

      id = R.id.tv_option_count;
      TextView tvOptionCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionCount == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout; any other root type throws ClassCastException
      // here even though all children were found.
      return new SupermartDealBottomBinding((RelativeLayout) rootView, btnAddCart, btnCartMinus,
          btnCartPlus, containerAddCart, containerAddCartCount, containerMoveDealDetail,
          containerOption, ivOptionArrow, martOptionMoreArrowContainer, optionProgressWheel,
          tvDealCount, tvOption, tvOptionCount);
    }
    // Converts the numeric id to its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the missing view with a NullPointerException that names it, since every field is
    // declared non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
