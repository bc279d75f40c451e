/*
 * Binds the category_navigationbar layout, a RelativeLayout bar with back and cart buttons, a cart
 * count label, a layer image and a nested title area. The inflate overloads build the tree and
 * hand the root to bind, which resolves eight descendants by id in a fixed order and casts the
 * root itself for one more field. Every field is set once in the constructor, so callers read
 * views straight from the binding instead of searching again.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.R;

public final class CategoryNavigationbarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout cartContainer;

  /**
   * Same object as rootView: bind casts the root rather than searching for it, so the bar's root
   * view is the category_navibar view.
   */
  @NonNull
  public final RelativeLayout categoryNavibar;

  @NonNull
  public final ImageButton categoryNavibarBack;

  @NonNull
  public final ImageButton categoryNavibarCart;

  @NonNull
  public final TextView categoryNavibarCartCount;

  @NonNull
  public final ImageView categoryNavibarLayerImg;

  @NonNull
  public final TextView categoryNavibarTitle;

  @NonNull
  public final LinearLayout categoryNavibarTitleArea;

  @NonNull
  public final LinearLayout categoryNavibarTitleAreaWrapper;

  public CategoryNavigationbarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cartContainer, @NonNull RelativeLayout categoryNavibar,
      @NonNull ImageButton categoryNavibarBack, @NonNull ImageButton categoryNavibarCart,
      @NonNull TextView categoryNavibarCartCount, @NonNull ImageView categoryNavibarLayerImg,
      @NonNull TextView categoryNavibarTitle, @NonNull LinearLayout categoryNavibarTitleArea,
      @NonNull LinearLayout categoryNavibarTitleAreaWrapper) {
    this.rootView = rootView;
    this.cartContainer = cartContainer;
    this.categoryNavibar = categoryNavibar;
    this.categoryNavibarBack = categoryNavibarBack;
    this.categoryNavibarCart = categoryNavibarCart;
    this.categoryNavibarCartCount = categoryNavibarCartCount;
    this.categoryNavibarLayerImg = categoryNavibarLayerImg;
    this.categoryNavibarTitle = categoryNavibarTitle;
    this.categoryNavibarTitleArea = categoryNavibarTitleArea;
    this.categoryNavibarTitleAreaWrapper = categoryNavibarTitleAreaWrapper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryNavigationbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryNavigationbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params; with attachToParent
    // true the root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.category_navigationbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryNavigationbarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id on the first absent view.
    // Example: if category_navibar_cart is missing, back has already been found, the break skips
    // the remaining five lookups, and the message ends with the resource name of
    // category_navibar_cart.
    missingId: {
      id = R.id.cart_container;
      RelativeLayout cartContainer = ViewBindings.findChildViewById(rootView, id);
      if (cartContainer == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it needs no null check; the cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout categoryNavibar = (RelativeLayout) rootView;

      id = R.id.category_navibar_back;
      ImageButton categoryNavibarBack = ViewBindings.findChildViewById(rootView, id);
      if (categoryNavibarBack == null) {
        break missingId;
      }

      id = R.id.category_navibar_cart;
      ImageButton categoryNavibarCart = ViewBindings.findChildViewById(rootView, id);
      if (categoryNavibarCart == null) {
        break missingId;
      }

      id = R.id.category_navibar_cart_count;
      TextView categoryNavibarCartCount = ViewBindings.findChildViewById(rootView, id);
      if (categoryNavibarCartCount == null) {
        break missingId;
      }

      id = R.id.category_navibar_layer_img;
      ImageView categoryNavibarLayerImg = ViewBindings.findChildViewById(rootView, id);
      if (categoryNavibarLayerImg == null) {
        break missingId;
      }

      id = R.id.category_navibar_title;
      TextView categoryNavibarTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryNavibarTitle == null) {
        break missingId;
      }

      id = R.id.category_navibar_title_area;
      LinearLayout categoryNavibarTitleArea = ViewBindings.findChildViewById(rootView, id);
      if (categoryNavibarTitleArea == null) {
        break missingId;
      }

      id = R.id.category_navibar_title_area_wrapper;
      LinearLayout categoryNavibarTitleAreaWrapper = ViewBindings.findChildViewById(rootView, id);
      if (categoryNavibarTitleAreaWrapper == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as categoryNavibar.
      return new CategoryNavigationbarBinding((RelativeLayout) rootView, cartContainer,
          categoryNavibar, categoryNavibarBack, categoryNavibarCart, categoryNavibarCartCount,
          categoryNavibarLayerImg, categoryNavibarTitle, categoryNavibarTitleArea,
          categoryNavibarTitleAreaWrapper);
    }
    // getResourceName gives the package:type/entry form, so the message names the missing id
    // rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
