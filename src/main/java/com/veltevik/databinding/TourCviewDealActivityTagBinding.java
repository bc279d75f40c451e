/*
 * Binds a deal tag view, a LinearLayout holding an AsyncImageView icon and a title text view. bind
 * looks up the icon and then the title by id, returning a binding once both are found and
 * otherwise throwing with the name of the first missing id. The inflate overloads produce the tree
 * and delegate to bind.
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
import com.veltevik.view.AsyncImageView;

public final class TourCviewDealActivityTagBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final AsyncImageView iconTag;

  @NonNull
  public final TextView titleTag;

  public TourCviewDealActivityTagBinding(LinearLayout rootView,
      AsyncImageView iconTag, TextView titleTag) {
    this.rootView = rootView;
    this.iconTag = iconTag;
    this.titleTag = titleTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourCviewDealActivityTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourCviewDealActivityTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToParent true triggers addView and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.tour_cview_deal_activity_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourCviewDealActivityTagBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // If icon_tag is missing, the title is never looked up and icon_tag is the name reported.
    missingId: {
      id = R.id.icon_tag;
      AsyncImageView iconTag = ViewBindings.findChildViewById(rootView, id);
      if (iconTag == null) {
        break missingId;
      }

      id = R.id.title_tag;
      TextView titleTag = ViewBindings.findChildViewById(rootView, id);
      if (titleTag == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is another type.
      return new TourCviewDealActivityTagBinding((LinearLayout) rootView, iconTag, titleTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
