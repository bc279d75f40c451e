/*
 * Gives typed handles to the id'd views of one inflated layout whose root must be a FrameLayout.
 * Either inflate overload builds the tree from R.layout.fragment_tour_cview_ryokan_option and
 * passes its root to bind. bind resolves 25 child views in a fixed order and hands them, with the
 * root, to the constructor. All fields are final and set once, so each instance describes exactly
 * one view tree; binding another inflation needs a new instance. bind can also be called on its
 * own for a tree that was inflated elsewhere.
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

/**
 * A generated class holds references to views declared in a
 * layout XML file. Instances of this class can be obtained by
 * calling [FragmentTourCviewRyokanOptionBinding.inflate]
 * or
 * [FragmentTourCviewRyokanOptionBinding.bind].
 */
public final class FragmentTourCviewRyokanOptionBinding
    implements ViewBinding {
  public final FrameLayout rootLayout;

  @NonNull
  public final ImageView arrowCheckin;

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
  public final RelativeLayout btnCheckin;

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
   * Declared as the app's own loading view class. bind gets it through the generic lookup, so a
   * view of some other class with this id throws ClassCastException at that assignment rather than
   * being treated as missing.
   */
  @NonNull
  public final TmonLoadingProgress refresh;

  @NonNull
  public final TextView textviewCheckin;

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
   * Only stores references and checks nothing. A caller other than bind must itself make sure
   * every view belongs to rootView's tree.
   */
  public FragmentTourCviewRyokanOptionBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView arrowCheckin, @NonNull ImageView arrowDate, @NonNull ImageView arrowOption,
      @NonNull ImageView arrowPeople, @NonNull ImageView arrowTime,
      @NonNull LinearLayout btnBuyNow, @NonNull RelativeLayout btnCheckin,
      @NonNull RelativeLayout btnOption, @NonNull RelativeLayout btnPeople,
      @NonNull RelativeLayout btnTime, @NonNull ImageView iconClose, @NonNull ImageView iconOption,
      @NonNull ImageView iconPeople, @NonNull RelativeLayout layoutDate,
      @NonNull TmonLoadingProgress refresh, @NonNull TextView textviewCheckin,
      @NonNull TextView textviewDate, @NonNull TextView textviewOption,
      @NonNull TextView textviewOptionDesc, @NonNull TextView textviewOptionEng,
      @NonNull TextView textviewOriginPrice, @NonNull TextView textviewPeople,
      @NonNull TextView textviewPrice, @NonNull TextView textviewPriceLabel,
      @NonNull TextView textviewTime) {
    this.rootLayout = rootView;
    this.arrowCheckin = arrowCheckin;
    this.arrowDate = arrowDate;
    this.arrowOption = arrowOption;
    this.arrowPeople = arrowPeople;
    this.arrowTime = arrowTime;
    this.btnBuyNow = btnBuyNow;
    this.btnCheckin = btnCheckin;
    this.btnOption = btnOption;
    this.btnPeople = btnPeople;
    this.btnTime = btnTime;
    this.iconClose = iconClose;
    this.iconOption = iconOption;
    this.iconPeople = iconPeople;
    this.layoutDate = layoutDate;
    this.refresh = refresh;
    this.textviewCheckin = textviewCheckin;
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
   * Meets the ViewBinding contract with a narrower return type, so callers get the FrameLayout
   * without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  /**
   * Same as inflate(inflater, null, false): no container is used to resolve the root's layout
   * params, and the view is attached nowhere.
   */
  @NonNull
  public static FragmentTourCviewRyokanOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTourCviewRyokanOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. Passing parent still
    // lets the inflater build layout params that suit it. Attaching by hand below means bind
    // always receives the layout's own root rather than the parent, which LayoutInflater.inflate
    // returns when it attaches.
    View root = inflater.inflate(R.layout.fragment_tour_cview_ryokan_option, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind then fails, the new tree has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentTourCviewRyokanOptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // Labeled block: each failed lookup breaks out to the throw after it, and success returns from
    // inside it, so the code after the block runs only on failure.
    missingId: {
      // Lookups run in this fixed order, so when several ids are absent, only the first absent one
      // is reported.
      id = R.id.arrow_checkin;
      // findChildViewById is generic, so this assignment casts to ImageView. A view of another
      // type with this id throws ClassCastException instead of reaching the missing-view error.
      ImageView arrowCheckin = ViewBindings.findChildViewById(rootView, id);
      if (arrowCheckin == null) {
        break missingId;
      }

      id = R.id.arrow_date;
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

      id = R.id.btn_checkin;
      RelativeLayout btnCheckin = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckin == null) {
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

      id = R.id.textview_checkin;
      TextView textviewCheckin = ViewBindings.findChildViewById(rootView, id);
      if (textviewCheckin == null) {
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

      // Reached only when all 25 lookups succeed. The cast throws ClassCastException if the
      // layout's top view is not a FrameLayout.
      return new FragmentTourCviewRyokanOptionBinding((FrameLayout) rootView, arrowCheckin,
          arrowDate, arrowOption, arrowPeople, arrowTime, btnBuyNow, btnCheckin, btnOption,
          btnPeople, btnTime, iconClose, iconOption, iconPeople, layoutDate, refresh,
          textviewCheckin, textviewDate, textviewOption, textviewOptionDesc, textviewOptionEng,
          textviewOriginPrice, textviewPeople, textviewPrice, textviewPriceLabel, textviewTime);
    }
    // Example: if only textview_time is absent, id still holds R.id.textview_time here.
    // getResourceName turns it into the full package:type/entry name ending in id/textview_time.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
