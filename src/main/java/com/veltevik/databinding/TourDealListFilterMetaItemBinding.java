/*
 * Binds tour_deal_list_filter_meta_item, whose root is a CheckableRelativeLayout with one required
 * TextView found by title. inflate creates the layout detached, attaches it if asked and calls
 * bind. bind casts the root and finds the title, and it either returns a binding or throws a
 * NullPointerException naming the title id. root and rootView always refer to the same object, so
 * either field can be used to reach the checkable root.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.tour.widget.CheckableRelativeLayout;

/**
 * A view binding class for the layout {@code tour_deal_list_filter_meta_item}.
 */
public final class TourDealListFilterMetaItemBinding implements ViewBinding {
  @NonNull
  public final CheckableRelativeLayout rootView;

  /**
   * This is the same object as rootView, taken by casting the root rather than by finding a child.
   */
  @NonNull
  public final CheckableRelativeLayout root;

  @NonNull
  public final TextView title;

  public TourDealListFilterMetaItemBinding(@NonNull CheckableRelativeLayout rootView,
      @NonNull CheckableRelativeLayout root, @NonNull TextView title) {
    this.rootView = rootView;
    this.root = root;
    this.title = title;
  }

  @Override
  @NonNull
  public CheckableRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourDealListFilterMetaItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This is shorthand for inflating with no parent, which leaves the root unattached and without
    // parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourDealListFilterMetaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tour_deal_list_filter_meta_item, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourDealListFilterMetaItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // The root is cast before the lookup, so a root that is not a CheckableRelativeLayout fails
      // with ClassCastException before title is checked.
      CheckableRelativeLayout root = (CheckableRelativeLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new TourDealListFilterMetaItemBinding((CheckableRelativeLayout) rootView, root, title);
    }
    // title is the only lookup, so this message always names the title id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
