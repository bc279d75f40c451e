/*
 * Binds R.layout.tvon_feed_counter_view by inflating its views straight into a given parent, so
 * the binding's root is that parent rather than a view of its own. inflate adds the layout to the
 * parent and then runs bind on the parent, which finds three children and throws on the first one
 * missing.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class TvonFeedCounterViewBinding implements ViewBinding {
  /**
   * Typed as View because bind stores whatever view it gets without a cast; after inflate this is
   * the parent.
   */
  public final View rootView;

  @NonNull
  public final LinearLayout counterContainer;

  @NonNull
  public final LinearLayout viewCountContainer;

  @NonNull
  public final TextView viewCountText;

  public TvonFeedCounterViewBinding(@NonNull View rootView,
      @NonNull LinearLayout counterContainer, @NonNull LinearLayout viewCountContainer,
      @NonNull TextView viewCountText) {
    this.rootView = rootView;
    this.counterContainer = counterContainer;
    this.viewCountContainer = viewCountContainer;
    this.viewCountText = viewCountText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TvonFeedCounterViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so a null parent is rejected here before any
    // inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated views to it, which is
    // why no addView follows.
    inflater.inflate(R.layout.tvon_feed_counter_view, parent);
    // bind gets the parent, so lookups search the parent's whole subtree, including children it
    // held before this call.
    return bind(parent);
  }

  @NonNull
  public static TvonFeedCounterViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id tracks each lookup so a break reports the failing one; the order is counter_container,
      // view_count_container, view_count_text.
      id = R.id.counter_container;
      LinearLayout counterContainer = ViewBindings.findChildViewById(rootView, id);
      if (counterContainer == null) {
        break missingId;
      }

      id = R.id.view_count_container;
      LinearLayout viewCountContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewCountContainer == null) {
        break missingId;
      }

      id = R.id.view_count_text;
      TextView viewCountText = ViewBindings.findChildViewById(rootView, id);
      if (viewCountText == null) {
        break missingId;
      }

      return new TvonFeedCounterViewBinding(rootView, counterContainer, viewCountContainer,
          viewCountText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
