/*
 * Gives typed access to the info list layout: a LinearLayout root holding desc, descLong and title
 * TextViews and a divider View. inflate reads R.layout.tour_cview_info_list_layout and hands the
 * tree to bind. bind either fills all four child fields or throws, so a constructed instance never
 * holds a missing view.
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

public final class TourCviewInfoListLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView descLong;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView title;

  public TourCviewInfoListLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView desc,
      @NonNull TextView descLong, @NonNull View divider, @NonNull TextView title) {
    this.rootView = rootView;
    this.desc = desc;
    this.descLong = descLong;
    this.divider = divider;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourCviewInfoListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is neither attached nor sized by a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourCviewInfoListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; if attachToParent is true the root is added afterwards,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.tour_cview_info_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourCviewInfoListLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Checks run desc, desc_long, divider, title; because id is set before each lookup, a break
    // leaves it at the first ID that was not found.
    missingId: {
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.desc_long;
      TextView descLong = ViewBindings.findChildViewById(rootView, id);
      if (descLong == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new TourCviewInfoListLayoutBinding((LinearLayout) rootView, desc, descLong, divider,
          title);
    }
    // Resolves the ID to its resource entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
