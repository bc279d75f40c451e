/*
 * Holds typed references to the channel_home_best layout: a TouchHandleRecyclerView and two titles
 * under a ConstraintLayout root. Both inflate overloads funnel into bind, which resolves the three
 * children by ID in a fixed order and throws, naming the first one it cannot find. The fields
 * never change after construction.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.TouchHandleRecyclerView;

public final class ChannelHomeBestBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final TouchHandleRecyclerView recyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title2;

  public ChannelHomeBestBinding(ConstraintLayout rootView,
      TouchHandleRecyclerView recyclerView, TextView title,
      TextView title2) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.title = title;
    this.title2 = title2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelHomeBestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelHomeBestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added afterwards, so attachToParent true requires a
    // non-null parent or addView throws.
    View root = inflater.inflate(R.layout.channel_home_best, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelHomeBestBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the ID that returned null;
    // because recycler_view is checked first, only recycler_view is reported when several views
    // are missing.
    missingId: {
      id = R.id.recycler_view;
      TouchHandleRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      // Succeeds only when all three children exist; the root must be a ConstraintLayout for the
      // cast to pass.
      return new ChannelHomeBestBinding((ConstraintLayout) rootView, recyclerView, title, title2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
