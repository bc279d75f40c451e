/*
 * Binds the price-detail item layout, whose root is a FrameLayout, to a LinearLayout, a title
 * TextView and a plain View found beneath it. Either inflate overload builds the tree from
 * R.layout.tour_cview_detail_price_item and hands it to bind, which returns a complete instance or
 * throws on the first absent child.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class TourCviewDetailPriceItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutMainDetailInflate;

  @NonNull
  public final TextView textviewMainTitle;

  @NonNull
  public final View viewUnderline;

  public TourCviewDetailPriceItemBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layoutMainDetailInflate, @NonNull TextView textviewMainTitle,
      @NonNull View viewUnderline) {
    this.rootView = rootView;
    this.layoutMainDetailInflate = layoutMainDetailInflate;
    this.textviewMainTitle = textviewMainTitle;
    this.viewUnderline = viewUnderline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourCviewDetailPriceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is unattached and takes no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourCviewDetailPriceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the optional addView below does, which needs parent to be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.tour_cview_detail_price_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourCviewDetailPriceItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so on a break it holds the first missing ID in the order
    // layout_main_detail_inflate, textview_main_title, view_underline.
    missingId: {
      id = R.id.layout_main_detail_inflate;
      LinearLayout layoutMainDetailInflate = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainDetailInflate == null) {
        break missingId;
      }

      id = R.id.textview_main_title;
      TextView textviewMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewMainTitle == null) {
        break missingId;
      }

      id = R.id.view_underline;
      View viewUnderline = ViewBindings.findChildViewById(rootView, id);
      if (viewUnderline == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a FrameLayout.
      return new TourCviewDetailPriceItemBinding((FrameLayout) rootView,
          layoutMainDetailInflate, textviewMainTitle, viewUnderline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
