/*
 * Binds the warn item layout, a RelativeLayout root with a single title text view. inflate creates
 * the view from the layout resource and passes the root to bind, which returns a holder only when
 * the title child is found.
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

public final class TourCviewActivityWarnItemBinding implements ViewBinding {
  public final RelativeLayout rootView;

  @NonNull
  public final TextView title;

  public TourCviewActivityWarnItemBinding(RelativeLayout rootView,
      TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourCviewActivityWarnItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourCviewActivityWarnItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, and attachToParent decides below whether
    // the root is added to it.
    View root = inflater.inflate(R.layout.tour_cview_activity_warn_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourCviewActivityWarnItemBinding bind(@NonNull View rootView) {
    int id;
    // Even with one child the labelled block keeps the same shape: a missing title breaks out, and
    // id then holds the title id for the error.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new TourCviewActivityWarnItemBinding((RelativeLayout) rootView, title);
    }
    // Converts the id to its resource name so the exception message shows a name rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
