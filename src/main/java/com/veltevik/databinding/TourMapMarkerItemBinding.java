/*
 * Holds typed references to the root FrameLayout and the single TextView of the
 * tour_map_marker_item layout. inflate creates the tree and passes it to bind. bind requires the
 * tv_marker child and throws a NullPointerException naming it when it is absent, so a returned
 * binding always has both views.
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

public final class TourMapMarkerItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvMarker;

  public TourMapMarkerItemBinding(@NonNull FrameLayout rootView, @NonNull TextView tvMarker) {
    this.rootView = rootView;
    this.tvMarker = tvMarker;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourMapMarkerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourMapMarkerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Adding to it is a separate step, so a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.tour_map_marker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourMapMarkerItemBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be named in the exception.
    int id;
    // A missing tv_marker leaves this block early and falls through to the throw.
    missingId: {
      id = R.id.tv_marker;
      TextView tvMarker = ViewBindings.findChildViewById(rootView, id);
      if (tvMarker == null) {
        break missingId;
      }

      // Casting assumes the layout's root element is a FrameLayout.
      return new TourMapMarkerItemBinding((FrameLayout) rootView, tvMarker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
