/*
 * Wraps an inflated tour_list_page_loading_item view tree in an object with typed references to
 * its root RelativeLayout and one child RelativeLayout. Both inflate overloads build the tree and
 * pass it to bind. bind looks up the child by id and either returns a complete binding or throws,
 * so no returned instance has a null field.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class TourListPageLoadingItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout listPageLoadingProgressbarLayer;

  public TourListPageLoadingItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout listPageLoadingProgressbarLayer) {
    this.rootView = rootView;
    this.listPageLoadingProgressbarLayer = listPageLoadingProgressbarLayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourListPageLoadingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourListPageLoadingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater size the root's layout params for that
    // parent. Attaching happens separately, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.tour_list_page_loading_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourListPageLoadingItemBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block to the throw below, with id still holding the id
    // that failed. Only a full run of lookups reaches the return.
    missingId: {
      id = R.id.list_page_loading_progressbar_layer;
      RelativeLayout listPageLoadingProgressbarLayer = ViewBindings.findChildViewById(rootView, id);
      if (listPageLoadingProgressbarLayer == null) {
        break missingId;
      }

      // The layout's root element must be a RelativeLayout, or this cast throws
      // ClassCastException.
      return new TourListPageLoadingItemBinding((RelativeLayout) rootView,
          listPageLoadingProgressbarLayer);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
