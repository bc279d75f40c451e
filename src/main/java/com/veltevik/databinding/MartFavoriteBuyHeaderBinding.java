/*
 * Binds the mart_favorite_buy_header layout: a LinearLayout holding a cart image button, a buy-now
 * button and a select checkbox. inflate delegates to bind. bind resolves the three children in
 * order and builds an immutable binding, throwing as soon as one id is missing.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class MartFavoriteBuyHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton martCartBtn;

  @NonNull
  public final AppCompatButton martCartBuyNow;

  @NonNull
  public final CheckBox martChoice;

  public MartFavoriteBuyHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton martCartBtn, @NonNull AppCompatButton martCartBuyNow,
      @NonNull CheckBox martChoice) {
    this.rootView = rootView;
    this.martCartBtn = martCartBtn;
    this.martCartBuyNow = martCartBuyNow;
    this.martChoice = martChoice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MartFavoriteBuyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MartFavoriteBuyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while the view stays detached. It is added afterwards only if
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.mart_favorite_buy_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MartFavoriteBuyHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go mart_cart_btn, mart_cart_buy_now, mart_choice. Each null breaks to the shared
    // error path with id set to that identifier. So if mart_cart_buy_now is absent, the message
    // names it and mart_choice is not searched.
    missingId: {
      id = R.id.mart_cart_btn;
      ImageButton martCartBtn = ViewBindings.findChildViewById(rootView, id);
      if (martCartBtn == null) {
        break missingId;
      }

      id = R.id.mart_cart_buy_now;
      AppCompatButton martCartBuyNow = ViewBindings.findChildViewById(rootView, id);
      if (martCartBuyNow == null) {
        break missingId;
      }

      id = R.id.mart_choice;
      CheckBox martChoice = ViewBindings.findChildViewById(rootView, id);
      if (martChoice == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all three children are found, so a wrong root type
      // surfaces after the id checks pass.
      return new MartFavoriteBuyHeaderBinding((LinearLayout) rootView, martCartBtn, martCartBuyNow,
          martChoice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
