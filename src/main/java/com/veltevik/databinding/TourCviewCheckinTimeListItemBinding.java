/*
 * Holds a typed reference to the title text view of a check-in time list item whose root is a
 * LinearLayout; both inflate overloads end in bind, which finds the title by id or throws.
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

public final class TourCviewCheckinTimeListItemBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  public TourCviewCheckinTimeListItemBinding(LinearLayout rootView,
      TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourCviewCheckinTimeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourCviewCheckinTimeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only for layout params; attaching is done separately and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.tour_cview_checkin_time_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourCviewCheckinTimeListItemBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // Breaking out of this block skips the return and reaches the throw with id still set to the
    // missing view's id.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting here means a root that is not a LinearLayout throws ClassCastException even after
      // the title is found.
      return new TourCviewCheckinTimeListItemBinding((LinearLayout) rootView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
