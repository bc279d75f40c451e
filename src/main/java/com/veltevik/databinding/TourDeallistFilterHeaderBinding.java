/*
 * Binds the tour_deallist_filter_header layout: a RelativeLayout root with one required TextView,
 * header_title. Either inflate overload leads to bind, which returns the binding if that child
 * exists and otherwise throws naming it.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class TourDeallistFilterHeaderBinding implements ViewBinding {
  public final RelativeLayout rootView;

  @NonNull
  public final TextView headerTitle;

  public TourDeallistFilterHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView headerTitle) {
    this.rootView = rootView;
    this.headerTitle = headerTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourDeallistFilterHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourDeallistFilterHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added to parent afterwards only when attachToParent is
    // true. bind still runs after that, so a missing header_title throws after the view was
    // already added.
    View root = inflater.inflate(R.layout.tour_deallist_filter_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourDeallistFilterHeaderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, which is reported if that view is missing.
    int id;
    missingId: {
      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      // Casting to RelativeLayout requires that as the layout's root type; any other root throws
      // ClassCastException rather than the missing-view error.
      return new TourDeallistFilterHeaderBinding((RelativeLayout) rootView, headerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
