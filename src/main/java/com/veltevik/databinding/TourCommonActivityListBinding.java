/*
 * Binds tour_common_activity_list, a LinearLayout root holding a required HeteroRecyclerView under
 * the id recycler_view. inflate creates the tree and passes it to bind. bind returns a binding
 * only if that view is present, and throws with its resource name otherwise.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.recyclerview.HeteroRecyclerView;

public final class TourCommonActivityListBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * The layout must hold a HeteroRecyclerView here, or the typed assignment in bind throws a
   * ClassCastException.
   */
  @NonNull
  public final HeteroRecyclerView recyclerView;

  public TourCommonActivityListBinding(@NonNull LinearLayout rootView,
      @NonNull HeteroRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourCommonActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourCommonActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so a true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.tour_common_activity_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourCommonActivityListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      HeteroRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new TourCommonActivityListBinding((LinearLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
