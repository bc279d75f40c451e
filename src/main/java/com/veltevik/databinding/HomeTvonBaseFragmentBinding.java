/*
 * Binds the home_tvon_base_fragment layout, whose only looked-up child is a FrameLayout with id
 * child_fragment_container. inflate always creates the view detached and attaches it afterwards if
 * asked, then passes it to bind. bind throws a NullPointerException naming the id when the
 * container is absent.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.R;

public final class HomeTvonBaseFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout childFragmentContainer;

  /**
   * Holds the same ConstraintLayout instance as rootLayout, since bind passes the root view for
   * both constructor arguments.
   */
  @NonNull
  public final ConstraintLayout rootView;

  public HomeTvonBaseFragmentBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout childFragmentContainer, @NonNull ConstraintLayout rootView) {
    this.rootLayout = rootLayout;
    this.childFragmentContainer = childFragmentContainer;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns rootLayout, which bind sets to the inflated root itself.
    return rootLayout;
  }

  @NonNull
  public static HomeTvonBaseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTvonBaseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_tvon_base_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTvonBaseFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.child_fragment_container;
      FrameLayout childFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (childFragmentContainer == null) {
        break missingId;
      }

      // No id lookup happens for this field: the root view is reused directly, so the cast
      // requires the layout's root to be a ConstraintLayout.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      return new HomeTvonBaseFragmentBinding((ConstraintLayout) rootView, childFragmentContainer,
          rootView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
