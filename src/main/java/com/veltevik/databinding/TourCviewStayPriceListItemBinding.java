/*
 * Gives typed access to the title and price text views of one tour_cview_stay_price_list_item
 * layout, which has a FrameLayout root. inflate creates the layout and passes its root to bind,
 * and bind can also be called on its own with a view inflated elsewhere. The lookups check
 * textview_price first and then textview_title, and the first one that is absent stops the search
 * with an exception.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

/**
 * A view binding class for the layout {@code tour_cview_stay_price_list_item}.
 */
public final class TourCviewStayPriceListItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView textviewPrice;

  @NonNull
  public final TextView textviewTitle;

  public TourCviewStayPriceListItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView textviewPrice, @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.textviewPrice = textviewPrice;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourCviewStayPriceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root is returned unattached and without layout
    // parameters from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourCviewStayPriceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tour_cview_stay_price_list_item, parent, false);
    // Adding the root here, rather than letting the inflater attach it, means the inflater always
    // returns the layout root itself, which is what bind expects.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourCviewStayPriceListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.textview_price;
      TextView textviewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textviewPrice == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      // This point is reached only when textview_price was found, so a failure here always names
      // textview_title in the message.
      if (textviewTitle == null) {
        break missingId;
      }

      return new TourCviewStayPriceListItemBinding((FrameLayout) rootView, textviewPrice,
          textviewTitle);
    }
    // id still holds the value from the failed lookup, because the break skips every later
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
