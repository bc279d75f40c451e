/*
 * Binds tour_underline_layout, a RelativeLayout root with one child View whose id is underline,
 * and exposes both. inflate builds the tree, and bind either finds the underline or throws.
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

public final class TourUnderlineLayoutBinding implements ViewBinding {
  public final RelativeLayout rootView;

  @NonNull
  public final View underline;

  public TourUnderlineLayoutBinding(@NonNull RelativeLayout rootView, @NonNull View underline) {
    this.rootView = rootView;
    this.underline = underline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourUnderlineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourUnderlineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // root stays the inflated view for bind, and the parent, if any, only supplies layout params
    // until addView runs.
    View root = inflater.inflate(R.layout.tour_underline_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourUnderlineLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is a single lookup, so any failure reports underline.
      id = R.id.underline;
      View underline = ViewBindings.findChildViewById(rootView, id);
      if (underline == null) {
        break missingId;
      }

      return new TourUnderlineLayoutBinding((RelativeLayout) rootView, underline);
    }
    // Reaching here means the lookup returned null, and the thrown NullPointerException names the
    // id in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
