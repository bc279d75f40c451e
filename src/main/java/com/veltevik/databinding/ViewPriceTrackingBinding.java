/*
 * Binds the price-tracking layout, whose top view is a RelativeLayout, so the root here is the
 * inflated view itself rather than a caller's parent. Both inflate overloads build that view and
 * pass it to bind. bind casts the view and looks up eleven required children in order, stopping
 * with an exception at the first missing id. The same root object is stored twice, as rootView and
 * as rootPriceTracking.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class ViewPriceTrackingBinding implements ViewBinding {
  /**
   * Same object as rootPriceTracking; it is typed as RelativeLayout so getRoot can return the
   * narrower type.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout arrowContainer;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final RelativeLayout optionPriceMode;

  @NonNull
  public final TextView optionTitleMode;

  @NonNull
  public final TextView priceMain;

  @NonNull
  public final TextView priceSub;

  /**
   * bind fills this by casting rootView instead of by an id search, so it always refers to the
   * same view as rootView.
   */
  @NonNull
  public final RelativeLayout rootPriceTracking;

  @NonNull
  public final TextView titleMain;

  @NonNull
  public final LinearLayout titleMainContainer;

  @NonNull
  public final TextView titleSub;

  @NonNull
  public final LinearLayout titleSubContainer;

  @NonNull
  public final TextView wonSub;

  public ViewPriceTrackingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout arrowContainer, @NonNull ImageView imgArrow,
      @NonNull RelativeLayout optionPriceMode, @NonNull TextView optionTitleMode,
      @NonNull TextView priceMain, @NonNull TextView priceSub,
      @NonNull RelativeLayout rootPriceTracking, @NonNull TextView titleMain,
      @NonNull LinearLayout titleMainContainer, @NonNull TextView titleSub,
      @NonNull LinearLayout titleSubContainer, @NonNull TextView wonSub) {
    this.rootView = rootView;
    this.arrowContainer = arrowContainer;
    this.imgArrow = imgArrow;
    this.optionPriceMode = optionPriceMode;
    this.optionTitleMode = optionTitleMode;
    this.priceMain = priceMain;
    this.priceSub = priceSub;
    this.rootPriceTracking = rootPriceTracking;
    this.titleMain = titleMain;
    this.titleMainContainer = titleMainContainer;
    this.titleSub = titleSub;
    this.titleSubContainer = titleSubContainer;
    this.wonSub = wonSub;
  }

  /**
   * Covariant return: callers get a RelativeLayout without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent; the returned getRoot() is not in any hierarchy until the
   * caller adds it.
   */
  @NonNull
  public static ViewPriceTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPriceTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to parent without
    // attaching, so the returned view is the layout root and not parent.
    View root = inflater.inflate(R.layout.view_price_tracking, parent, false);
    // With attachToParent true, parent is dereferenced here, so it must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPriceTrackingBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup so the failure path can report it.
    int id;
    missingId: {
      id = R.id.arrow_container;
      RelativeLayout arrowContainer = ViewBindings.findChildViewById(rootView, id);
      if (arrowContainer == null) {
        break missingId;
      }

      id = R.id.img_arrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.option_price_mode;
      RelativeLayout optionPriceMode = ViewBindings.findChildViewById(rootView, id);
      if (optionPriceMode == null) {
        break missingId;
      }

      id = R.id.option_title_mode;
      TextView optionTitleMode = ViewBindings.findChildViewById(rootView, id);
      if (optionTitleMode == null) {
        break missingId;
      }

      id = R.id.price_main;
      TextView priceMain = ViewBindings.findChildViewById(rootView, id);
      if (priceMain == null) {
        break missingId;
      }

      id = R.id.price_sub;
      TextView priceSub = ViewBindings.findChildViewById(rootView, id);
      if (priceSub == null) {
        break missingId;
      }

      // The cast needs rootView to be a RelativeLayout; otherwise a ClassCastException is thrown
      // here, before title_main and the later ids are checked, instead of the missing-view error.
      RelativeLayout rootPriceTracking = (RelativeLayout) rootView;

      id = R.id.title_main;
      TextView titleMain = ViewBindings.findChildViewById(rootView, id);
      if (titleMain == null) {
        break missingId;
      }

      id = R.id.title_main_container;
      LinearLayout titleMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleMainContainer == null) {
        break missingId;
      }

      id = R.id.title_sub;
      TextView titleSub = ViewBindings.findChildViewById(rootView, id);
      if (titleSub == null) {
        break missingId;
      }

      id = R.id.title_sub_container;
      LinearLayout titleSubContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleSubContainer == null) {
        break missingId;
      }

      id = R.id.won_sub;
      TextView wonSub = ViewBindings.findChildViewById(rootView, id);
      if (wonSub == null) {
        break missingId;
      }

      // rootView is cast again for the root parameter, giving the same reference as
      // rootPriceTracking.
      return new ViewPriceTrackingBinding((RelativeLayout) rootView, arrowContainer, imgArrow,
          optionPriceMode, optionTitleMode, priceMain, priceSub, rootPriceTracking, titleMain,
          titleMainContainer, titleSub, titleSubContainer, wonSub);
    }
    // Only reached through a break, when id names the lookup that returned null; for example, a
    // missing won_sub is reported only after the ten earlier ids were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
