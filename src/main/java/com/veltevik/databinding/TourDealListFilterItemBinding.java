/*
 * Binds tour_deal_list_filter_item, whose root is a CheckableRelativeLayout that holds a required
 * TextView found by title. inflate creates the layout and passes its root to bind. bind exposes
 * the root twice, as rootView and as root, and adds the title it finds, or throws naming the title
 * id. Because root and rootView are one object, changes made through either field act on the same
 * view.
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
 * A view binding class for the layout {@code tour_deal_list_filter_item}.
 */
public final class TourDealListFilterItemBinding implements ViewBinding {
  @NonNull
  public final CheckableRelativeLayout rootView;

  /**
   * This is the root view under a second name. bind takes it by casting the root, not by a child
   * lookup.
   */
  @NonNull
  public final CheckableRelativeLayout root;

  @NonNull
  public final TextView title;

  public TourDealListFilterItemBinding(@NonNull CheckableRelativeLayout rootView,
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
  public static TourDealListFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourDealListFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is done separately so that bind
    // always receives the layout root.
    View root = inflater.inflate(R.layout.tour_deal_list_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourDealListFilterItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // This cast comes before the lookup, so a root of any other type fails with
      // ClassCastException before title is searched for.
      CheckableRelativeLayout root = (CheckableRelativeLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The same reference is passed twice, once as rootView and once as root.
      return new TourDealListFilterItemBinding((CheckableRelativeLayout) rootView, root, title);
    }
    // Only the title lookup can fail, so the message always names title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
