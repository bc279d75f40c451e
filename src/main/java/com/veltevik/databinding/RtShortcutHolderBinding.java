/*
 * Binds the rt_shortcut_holder layout, whose root is a RelativeLayout. bind finds a plain View
 * with id indicator, a RelativeLayout with id indicator_container and a RecyclerView by id, and
 * keeps them with the root. inflate creates the tree and passes its top view to bind.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class RtShortcutHolderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View indicator;

  @NonNull
  public final RelativeLayout indicatorContainer;

  @NonNull
  public final RecyclerView recyclerView;

  public RtShortcutHolderBinding(@NonNull RelativeLayout rootView, @NonNull View indicator,
      @NonNull RelativeLayout indicatorContainer, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.indicatorContainer = indicatorContainer;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RtShortcutHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RtShortcutHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives root parent's layout parameters while keeping it as the
    // layout's own RelativeLayout. The addView below runs only when asked and then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.rt_shortcut_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RtShortcutHolderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The three lookups run in order, with id set before each. A break therefore reports the first
    // absent view and skips any later ones.
    missingId: {
      id = R.id.indicator;
      // indicator is typed as a plain View, so any view type with this id is accepted. Only its
      // absence breaks out.
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.indicator_container;
      RelativeLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all three
      // children were found.
      return new RtShortcutHolderBinding((RelativeLayout) rootView, indicator, indicatorContainer,
          recyclerView);
    }
    // The missing id is rendered as package:type/entry so the exception message names the view by
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
