/*
 * Binds the views of the fragment_tour_cview_activity_option layout to typed fields, so callers
 * can reach its twenty-two required child views without repeated lookups. Callers either use an
 * inflate overload, which inflates the layout and hands the new root to bind, or call bind
 * directly on a tree already inflated from that layout. bind looks up each child ID in a fixed
 * order. It builds the binding only when every lookup succeeds; otherwise it throws, naming the
 * first ID that was absent. The resulting object holds only final view references and keeps no
 * other state.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.loading.TmonLoadingProgress;

public final class FragmentTourCviewActivityOptionBinding implements ViewBinding {
  /**
   * The layout root; getRoot returns this same object, and bind casts its argument to FrameLayout
   * before storing it here.
   */
  public final FrameLayout rootView;

  @NonNull
  public final ImageView arrowDate;

  @NonNull
  public final ImageView arrowOption;

  @NonNull
  public final ImageView arrowPeople;

  @NonNull
  public final ImageView arrowTime;

  @NonNull
  public final LinearLayout btnBuyNow;

  @NonNull
  public final RelativeLayout btnOption;

  @NonNull
  public final RelativeLayout btnPeople;

  @NonNull
  public final RelativeLayout btnTime;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final ImageView iconOption;

  @NonNull
  public final ImageView iconPeople;

  @NonNull
  public final RelativeLayout layoutDate;

  /**
   * Typed as the app's own TmonLoadingProgress view, so the layout's refresh element must be that
   * class or a subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final TmonLoadingProgress refresh;

  @NonNull
  public final TextView textviewDate;

  @NonNull
  public final TextView textviewOption;

  @NonNull
  public final TextView textviewOptionDesc;

  @NonNull
  public final TextView textviewOptionEng;

  @NonNull
  public final TextView textviewOriginPrice;

  @NonNull
  public final TextView textviewPeople;

  @NonNull
  public final TextView textviewPrice;

  @NonNull
  public final TextView textviewPriceLabel;

  @NonNull
  public final TextView textviewTime;

  /**
   * Stores each reference as given without checking for null; bind is the path that guarantees
   * every argument was actually found in the view tree.
   */
  public FragmentTourCviewActivityOptionBinding(FrameLayout rootView,
      ImageView arrowDate, ImageView arrowOption,
      ImageView arrowPeople, ImageView arrowTime,
      LinearLayout btnBuyNow, RelativeLayout btnOption,
      RelativeLayout btnPeople, RelativeLayout btnTime,
      ImageView iconClose, ImageView iconOption, ImageView iconPeople,
      RelativeLayout layoutDate, TmonLoadingProgress refresh,
      TextView textviewDate, TextView textviewOption,
      TextView textviewOptionDesc, TextView textviewOptionEng,
      TextView textviewOriginPrice, TextView textviewPeople,
      TextView textviewPrice, TextView textviewPriceLabel,
      TextView textviewTime) {
    this.rootView = rootView;
    this.arrowDate = arrowDate;
    this.arrowOption = arrowOption;
    this.arrowPeople = arrowPeople;
    this.arrowTime = arrowTime;
    this.btnBuyNow = btnBuyNow;
    this.btnOption = btnOption;
    this.btnPeople = btnPeople;
    this.btnTime = btnTime;
    this.iconClose = iconClose;
    this.iconOption = iconOption;
    this.iconPeople = iconPeople;
    this.layoutDate = layoutDate;
    this.refresh = refresh;
    this.textviewDate = textviewDate;
    this.textviewOption = textviewOption;
    this.textviewOptionDesc = textviewOptionDesc;
    this.textviewOptionEng = textviewOptionEng;
    this.textviewOriginPrice = textviewOriginPrice;
    this.textviewPeople = textviewPeople;
    this.textviewPrice = textviewPrice;
    this.textviewPriceLabel = textviewPriceLabel;
    this.textviewTime = textviewTime;
  }

  /**
   * Narrows the View return type of ViewBinding to FrameLayout, so callers can use the root as a
   * FrameLayout without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout parameters from the XML are not applied and the view is
   * left unattached for the caller to place.
   */
  @NonNull
  public static FragmentTourCviewActivityOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentTourCviewActivityOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent, which is the view bind needs. A non-null parent still supplies layout parameters for
    // that root, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_tour_cview_activity_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException if any required child is absent, and ClassCastException if the
   * root is not a FrameLayout or a child has an incompatible type.
   */
  @NonNull
  public static FragmentTourCviewActivityOptionBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it identifies the first view that
    // was not found.
    int id;
    // Every break inside this labeled block skips the return and falls through to the throw below;
    // the block is left normally only by returning a binding.
    missingId: {
      id = R.id.arrow_date;
      // Yields null when no view with this ID exists under rootView, and that null triggers the
      // break.
      ImageView arrowDate = ViewBindings.findChildViewById(rootView, id);
      if (arrowDate == null) {
        break missingId;
      }

      id = R.id.arrow_option;
      ImageView arrowOption = ViewBindings.findChildViewById(rootView, id);
      if (arrowOption == null) {
        break missingId;
      }

      id = R.id.arrow_people;
      ImageView arrowPeople = ViewBindings.findChildViewById(rootView, id);
      if (arrowPeople == null) {
        break missingId;
      }

      id = R.id.arrow_time;
      ImageView arrowTime = ViewBindings.findChildViewById(rootView, id);
      if (arrowTime == null) {
        break missingId;
      }

      id = R.id.btn_buy_now;
      LinearLayout btnBuyNow = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyNow == null) {
        break missingId;
      }

      id = R.id.btn_option;
      RelativeLayout btnOption = ViewBindings.findChildViewById(rootView, id);
      if (btnOption == null) {
        break missingId;
      }

      id = R.id.btn_people;
      RelativeLayout btnPeople = ViewBindings.findChildViewById(rootView, id);
      if (btnPeople == null) {
        break missingId;
      }

      id = R.id.btn_time;
      RelativeLayout btnTime = ViewBindings.findChildViewById(rootView, id);
      if (btnTime == null) {
        break missingId;
      }

      id = R.id.icon_close;
      ImageView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.icon_option;
      ImageView iconOption = ViewBindings.findChildViewById(rootView, id);
      if (iconOption == null) {
        break missingId;
      }

      id = R.id.icon_people;
      ImageView iconPeople = ViewBindings.findChildViewById(rootView, id);
      if (iconPeople == null) {
        break missingId;
      }

      id = R.id.layout_date;
      RelativeLayout layoutDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutDate == null) {
        break missingId;
      }

      id = R.id.refresh;
      TmonLoadingProgress refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.textview_date;
      TextView textviewDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewDate == null) {
        break missingId;
      }

      id = R.id.textview_option;
      TextView textviewOption = ViewBindings.findChildViewById(rootView, id);
      if (textviewOption == null) {
        break missingId;
      }

      id = R.id.textview_option_desc;
      TextView textviewOptionDesc = ViewBindings.findChildViewById(rootView, id);
      if (textviewOptionDesc == null) {
        break missingId;
      }

      id = R.id.textview_option_eng;
      TextView textviewOptionEng = ViewBindings.findChildViewById(rootView, id);
      if (textviewOptionEng == null) {
        break missingId;
      }

      id = R.id.textview_origin_price;
      TextView textviewOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (textviewOriginPrice == null) {
        break missingId;
      }

      id = R.id.textview_people;
      TextView textviewPeople = ViewBindings.findChildViewById(rootView, id);
      if (textviewPeople == null) {
        break missingId;
      }

      id = R.id.textview_price;
      TextView textviewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textviewPrice == null) {
        break missingId;
      }

      id = R.id.textview_price_label;
      TextView textviewPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (textviewPriceLabel == null) {
        break missingId;
      }

      id = R.id.textview_time;
      TextView textviewTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewTime == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded; the cast requires the layout root to
      // be a FrameLayout.
      return new FragmentTourCviewActivityOptionBinding((FrameLayout) rootView,
          arrowDate, arrowOption, arrowPeople, arrowTime, btnBuyNow, btnOption, btnPeople, btnTime,
          iconClose, iconOption, iconPeople, layoutDate, refresh, textviewDate, textviewOption,
          textviewOptionDesc, textviewOptionEng, textviewOriginPrice, textviewPeople, textviewPrice,
          textviewPriceLabel, textviewTime);
    }
    // Turns the numeric ID into its name in package:type/entry form. For example, if arrow_date
    // was found but arrow_option was not, id still holds R.id.arrow_option, so the message names
    // that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
