/*
 * Holds typed references to the channel_navigation_bar_view layout: back, brand, authorized, cart
 * and share images, a cart badge text view and a title text view. The root ConstraintLayout is
 * exposed twice, as rootView and as homeNavigationBar. inflate builds the tree and passes it to
 * bind. bind finds seven children by id and throws naming the first one it cannot find.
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

public final class ChannelNavigationBarViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView authorized;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView brand;

  @NonNull
  public final ImageView cart;

  @NonNull
  public final TextView cartBadge;

  /**
   * The same object as rootView. findChildViewById searches only below the root and would never
   * return the root itself, so bind assigns it directly.
   */
  @NonNull
  public final ConstraintLayout homeNavigationBar;

  @NonNull
  public final ImageView share;

  @NonNull
  public final TextView title;

  public ChannelNavigationBarViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView authorized, @NonNull ImageView back, @NonNull ImageView brand,
      @NonNull ImageView cart, @NonNull TextView cartBadge,
      @NonNull ConstraintLayout homeNavigationBar, @NonNull ImageView share,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.authorized = authorized;
    this.back = back;
    this.brand = brand;
    this.cart = cart;
    this.cartBadge = cartBadge;
    this.homeNavigationBar = homeNavigationBar;
    this.share = share;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelNavigationBarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelNavigationBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the bar's root; attachToParent must be
    // true only with a non-null parent.
    View root = inflater.inflate(R.layout.channel_navigation_bar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelNavigationBarViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported.
    int id;
    missingId: {
      // Lookup order is authorized, back, brand, cart, cart_badge, share, title; if back and title
      // are both missing, back is the one reported.
      id = R.id.authorized;
      ImageView authorized = ViewBindings.findChildViewById(rootView, id);
      if (authorized == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.brand;
      ImageView brand = ViewBindings.findChildViewById(rootView, id);
      if (brand == null) {
        break missingId;
      }

      id = R.id.cart;
      ImageView cart = ViewBindings.findChildViewById(rootView, id);
      if (cart == null) {
        break missingId;
      }

      id = R.id.cart_badge;
      TextView cartBadge = ViewBindings.findChildViewById(rootView, id);
      if (cartBadge == null) {
        break missingId;
      }

      // The root view itself is the navigation bar.
      ConstraintLayout homeNavigationBar = (ConstraintLayout) rootView;

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as homeNavigationBar; the cast requires a
      // ConstraintLayout root.
      return new ChannelNavigationBarViewBinding((ConstraintLayout) rootView, authorized, back,
          brand, cart, cartBadge, homeNavigationBar, share, title);
    }
    // id holds the id that failed, so the message names that single view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
