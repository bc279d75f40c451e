/*
 * Gives typed access to the title and description text views of a price sub-detail layout rooted
 * in a LinearLayout. Inflation creates the tree from its layout resource and passes it to bind,
 * and bind can also wrap a tree inflated elsewhere. Any absent child makes bind throw a
 * NullPointerException carrying that child's resource name.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class TourCviewCommonPriceSubDetailLayoutBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final TextView textviewDesc;

  @NonNull
  public final TextView textviewTitle;

  public TourCviewCommonPriceSubDetailLayoutBinding(LinearLayout rootView,
      TextView textviewDesc, TextView textviewTitle) {
    this.rootView = rootView;
    this.textviewDesc = textviewDesc;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourCviewCommonPriceSubDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourCviewCommonPriceSubDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred so the view is bound the same way whether or not it is added;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.tour_cview_common_price_sub_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourCviewCommonPriceSubDetailLayoutBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // Each failed lookup breaks here with id naming it; textview_desc is checked first, so it is
    // the one reported when both are absent.
    missingId: {
      id = R.id.textview_desc;
      TextView textviewDesc = ViewBindings.findChildViewById(rootView, id);
      if (textviewDesc == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      return new TourCviewCommonPriceSubDetailLayoutBinding((LinearLayout) rootView, textviewDesc,
          textviewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name rather than the raw int, so the missing id is
    // readable.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
