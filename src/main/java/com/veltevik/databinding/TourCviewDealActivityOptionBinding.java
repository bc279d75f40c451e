/*
 * Wraps a deal option row rooted in a LinearLayout. It holds references to a RelativeLayout named
 * btnMeating, a LinearLayout for tags and five text views. Both inflate overloads inflate the row
 * layout and pass it to bind. bind resolves the seven children one by one in field order, and the
 * first lookup returning null stops the chain and puts its id into the thrown exception's message.
 * The binding is only created when every child exists.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class TourCviewDealActivityOptionBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnMeating;

  @NonNull
  public final LinearLayout layoutTagInflate;

  @NonNull
  public final TextView optionInfo;

  @NonNull
  public final TextView optionPrice;

  @NonNull
  public final TextView optionPriceLabel;

  @NonNull
  public final TextView optionTitle;

  @NonNull
  public final TextView optionTitleEng;

  public TourCviewDealActivityOptionBinding(LinearLayout rootView,
      RelativeLayout btnMeating, LinearLayout layoutTagInflate,
      TextView optionInfo, TextView optionPrice,
      TextView optionPriceLabel, TextView optionTitle,
      TextView optionTitleEng) {
    this.rootView = rootView;
    this.btnMeating = btnMeating;
    this.layoutTagInflate = layoutTagInflate;
    this.optionInfo = optionInfo;
    this.optionPrice = optionPrice;
    this.optionPriceLabel = optionPriceLabel;
    this.optionTitle = optionTitle;
    this.optionTitleEng = optionTitleEng;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourCviewDealActivityOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourCviewDealActivityOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding afterwards keeps the parent-derived layout
    // params while making attachment optional; a null parent is only allowed when attachToParent
    // is false.
    View root = inflater.inflate(R.layout.tour_cview_deal_activity_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourCviewDealActivityOptionBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // Seven lookups in fixed order; for example, if option_price and option_title are both absent,
    // the chain stops at option_price and reports that name, never reaching option_title.
    missingId: {
      id = R.id.btn_meating;
      RelativeLayout btnMeating = ViewBindings.findChildViewById(rootView, id);
      if (btnMeating == null) {
        break missingId;
      }

      id = R.id.layout_tag_inflate;
      LinearLayout layoutTagInflate = ViewBindings.findChildViewById(rootView, id);
      if (layoutTagInflate == null) {
        break missingId;
      }

      id = R.id.option_info;
      TextView optionInfo = ViewBindings.findChildViewById(rootView, id);
      if (optionInfo == null) {
        break missingId;
      }

      id = R.id.option_price;
      TextView optionPrice = ViewBindings.findChildViewById(rootView, id);
      if (optionPrice == null) {
        break missingId;
      }

      id = R.id.option_price_label;
      TextView optionPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (optionPriceLabel == null) {
        break missingId;
      }

      id = R.id.option_title;
      TextView optionTitle = ViewBindings.findChildViewById(rootView, id);
      if (optionTitle == null) {
        break missingId;
      }

      id = R.id.option_title_eng;
      TextView optionTitleEng = ViewBindings.findChildViewById(rootView, id);
      if (optionTitleEng == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new TourCviewDealActivityOptionBinding((LinearLayout) rootView, btnMeating,
          layoutTagInflate, optionInfo, optionPrice, optionPriceLabel, optionTitle,
          optionTitleEng);
    }
    // Converts the int in id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
