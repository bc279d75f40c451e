/*
 * Holds the view tree inflated from the fragment_tour_custom_deal_detail layout and exposes each
 * required child view as a public final field, so callers reach them without repeated lookups.
 * Control runs from inflate to bind to the constructor. inflate builds the tree from the layout
 * resource, bind finds each child by its R.id and passes them all to the constructor, and getRoot
 * returns the CoordinatorLayout at the top. If any required child is absent, bind throws before an
 * instance exists, so every field of a built binding is set. An instance holds nothing but these
 * view references.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.veltevik.R;
import com.veltevik.R;
import com.veltevik.view.loading.TmonLoadingProgress;
import com.veltevik.view.recyclerview.HeteroRecyclerView;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot without knowing this
 * concrete type.
 */
public final class FragmentTourCustomDealDetailBinding implements ViewBinding {
  /**
   * bind casts the view it is given to CoordinatorLayout, so the layout's root element must be one
   * or the cast throws ClassCastException.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout btnBuy;

  @NonNull
  public final RelativeLayout btnProductDelete;

  @NonNull
  public final ImageView iconBuy;

  @NonNull
  public final ImageView imageBuy;

  @NonNull
  public final AppBarLayout layoutAppbar;

  @NonNull
  public final LinearLayout layoutBottomsheet;

  @NonNull
  public final FrameLayout layoutOptionBackground;

  @NonNull
  public final LinearLayout layoutOptionProduct;

  /**
   * Each lookup result is assigned to a typed local, so the layout must declare this exact class
   * (or a subclass) at this id, or a ClassCastException is thrown inside bind.
   */
  @NonNull
  public final HeteroRecyclerView recyclerView;

  @NonNull
  public final TmonLoadingProgress refresh;

  @NonNull
  public final View shadowLine;

  @NonNull
  public final TextView textviewProductDate;

  @NonNull
  public final TextView textviewProductOriginPrice;

  @NonNull
  public final TextView textviewProductPrice;

  @NonNull
  public final TextView textviewProductTitle;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final RelativeLayout topBottomsheet;

  /**
   * The constructor only assigns and checks nothing, so anyone calling it directly instead of bind
   * must pass the matching views.
   */
  public FragmentTourCustomDealDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView btnBack, @NonNull LinearLayout btnBuy,
      @NonNull RelativeLayout btnProductDelete, @NonNull ImageView iconBuy,
      @NonNull ImageView imageBuy, @NonNull AppBarLayout layoutAppbar,
      @NonNull LinearLayout layoutBottomsheet, @NonNull FrameLayout layoutOptionBackground,
      @NonNull LinearLayout layoutOptionProduct, @NonNull HeteroRecyclerView recyclerView,
      @NonNull TmonLoadingProgress refresh, @NonNull View shadowLine,
      @NonNull TextView textviewProductDate, @NonNull TextView textviewProductOriginPrice,
      @NonNull TextView textviewProductPrice, @NonNull TextView textviewProductTitle,
      @NonNull TextView toolbarTitle, @NonNull RelativeLayout topBottomsheet) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnBuy = btnBuy;
    this.btnProductDelete = btnProductDelete;
    this.iconBuy = iconBuy;
    this.imageBuy = imageBuy;
    this.layoutAppbar = layoutAppbar;
    this.layoutBottomsheet = layoutBottomsheet;
    this.layoutOptionBackground = layoutOptionBackground;
    this.layoutOptionProduct = layoutOptionProduct;
    this.recyclerView = recyclerView;
    this.refresh = refresh;
    this.shadowLine = shadowLine;
    this.textviewProductDate = textviewProductDate;
    this.textviewProductOriginPrice = textviewProductOriginPrice;
    this.textviewProductPrice = textviewProductPrice;
    this.textviewProductTitle = textviewProductTitle;
    this.toolbarTitle = toolbarTitle;
    this.topBottomsheet = topBottomsheet;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTourCustomDealDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params on the root element are not resolved against any container,
    // and the result is detached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTourCustomDealDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so layout params are generated from it, but attachToRoot is false so
    // the inflater returns the inflated root itself rather than the parent; attaching is then done
    // by hand below.
    View root = inflater.inflate(R.layout.fragment_tour_custom_deal_detail, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTourCustomDealDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the first view that
    // was not found.
    int id;
    // The labeled block is a single failure exit: any null result breaks out, skips the return and
    // lands on the throw. Lookups run in field order, so only the first missing id is reported
    // even if several are absent.
    missingId: {
      id = R.id.btn_back;
      // findChildViewById searches the descendants of rootView for the id and yields null when
      // none matches.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_buy;
      LinearLayout btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.btn_product_delete;
      RelativeLayout btnProductDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnProductDelete == null) {
        break missingId;
      }

      id = R.id.icon_buy;
      ImageView iconBuy = ViewBindings.findChildViewById(rootView, id);
      if (iconBuy == null) {
        break missingId;
      }

      id = R.id.image_buy;
      ImageView imageBuy = ViewBindings.findChildViewById(rootView, id);
      if (imageBuy == null) {
        break missingId;
      }

      id = R.id.layout_appbar;
      AppBarLayout layoutAppbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppbar == null) {
        break missingId;
      }

      id = R.id.layout_bottomsheet;
      LinearLayout layoutBottomsheet = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomsheet == null) {
        break missingId;
      }

      id = R.id.layout_option_background;
      FrameLayout layoutOptionBackground = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptionBackground == null) {
        break missingId;
      }

      id = R.id.layout_option_product;
      LinearLayout layoutOptionProduct = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptionProduct == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      HeteroRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh;
      TmonLoadingProgress refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.shadow_line;
      View shadowLine = ViewBindings.findChildViewById(rootView, id);
      if (shadowLine == null) {
        break missingId;
      }

      id = R.id.textview_product_date;
      TextView textviewProductDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewProductDate == null) {
        break missingId;
      }

      id = R.id.textview_product_origin_price;
      TextView textviewProductOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (textviewProductOriginPrice == null) {
        break missingId;
      }

      id = R.id.textview_product_price;
      TextView textviewProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (textviewProductPrice == null) {
        break missingId;
      }

      id = R.id.textview_product_title;
      TextView textviewProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewProductTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.top_bottomsheet;
      RelativeLayout topBottomsheet = ViewBindings.findChildViewById(rootView, id);
      if (topBottomsheet == null) {
        break missingId;
      }

      // Reached only when all 18 lookups returned a view.
      return new FragmentTourCustomDealDetailBinding((CoordinatorLayout) rootView, btnBack, btnBuy,
          btnProductDelete, iconBuy, imageBuy, layoutAppbar, layoutBottomsheet,
          layoutOptionBackground, layoutOptionProduct, recyclerView, refresh, shadowLine,
          textviewProductDate, textviewProductOriginPrice, textviewProductPrice, textviewProductTitle,
          toolbarTitle, topBottomsheet);
    }
    // Turns the numeric id into its package:type/entry resource name for the message. For example,
    // if btn_buy were absent, id would still equal R.id.btn_buy and the message would end in
    // "id/btn_buy".
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time instead of returning a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
