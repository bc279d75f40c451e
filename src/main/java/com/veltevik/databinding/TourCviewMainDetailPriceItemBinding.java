/*
 * Exposes the main detail price item layout through typed fields: a LinearLayout root, a
 * FrameLayout, a nested LinearLayout container, and title, value and more TextViews. inflate
 * builds the tree from R.layout.tour_cview_main_detail_price_item and passes it to bind, which
 * resolves all five children by ID. bind returns only when every child is present; otherwise it
 * throws with the name of the first missing one.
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

public final class TourCviewMainDetailPriceItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout layoutMore;

  @NonNull
  public final LinearLayout layoutSubDetailInflate;

  @NonNull
  public final TextView textviewMore;

  @NonNull
  public final TextView textviewTitle;

  @NonNull
  public final TextView textviewValue;

  public TourCviewMainDetailPriceItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout layoutMore, @NonNull LinearLayout layoutSubDetailInflate,
      @NonNull TextView textviewMore, @NonNull TextView textviewTitle,
      @NonNull TextView textviewValue) {
    this.rootView = rootView;
    this.layoutMore = layoutMore;
    this.layoutSubDetailInflate = layoutSubDetailInflate;
    this.textviewMore = textviewMore;
    this.textviewTitle = textviewTitle;
    this.textviewValue = textviewValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourCviewMainDetailPriceItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached, with no container to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourCviewMainDetailPriceItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout parameters, and attaching is done by
    // hand below, so attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.tour_cview_main_detail_price_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourCviewMainDetailPriceItemBinding bind(@NonNull View rootView) {
    int id;
    // The order is layout_more, layout_sub_detail_inflate, textview_more, textview_title,
    // textview_value. id is assigned before each search, so a break reports the first null result:
    // textview_more if only the last three are missing.
    missingId: {
      id = R.id.layout_more;
      FrameLayout layoutMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutMore == null) {
        break missingId;
      }

      id = R.id.layout_sub_detail_inflate;
      LinearLayout layoutSubDetailInflate = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubDetailInflate == null) {
        break missingId;
      }

      id = R.id.textview_more;
      TextView textviewMore = ViewBindings.findChildViewById(rootView, id);
      if (textviewMore == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      id = R.id.textview_value;
      TextView textviewValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewValue == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when the bound view is not a LinearLayout.
      return new TourCviewMainDetailPriceItemBinding((LinearLayout) rootView, layoutMore,
          layoutSubDetailInflate, textviewMore, textviewTitle, textviewValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
