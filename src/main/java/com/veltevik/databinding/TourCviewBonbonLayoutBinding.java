/*
 * Wraps an inflated bonbon layout whose root is a LinearLayout, giving typed access to its
 * HeteroRecyclerView and title text view. Both inflate overloads inflate the layout and hand the
 * tree to bind. bind finds each required child by id and either builds the binding or throws
 * naming the first absent id. The root doubles as layoutBonbon, so that field and rootView always
 * hold the same object.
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
import com.veltevik.view.recyclerview.HeteroRecyclerView;

public final class TourCviewBonbonLayoutBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutBonbon;

  @NonNull
  public final HeteroRecyclerView recyclerViewBonbon;

  @NonNull
  public final TextView textviewBonbonTitle;

  public TourCviewBonbonLayoutBinding(LinearLayout rootView,
      LinearLayout layoutBonbon, HeteroRecyclerView recyclerViewBonbon,
      TextView textviewBonbonTitle) {
    this.rootView = rootView;
    this.layoutBonbon = layoutBonbon;
    this.recyclerViewBonbon = recyclerViewBonbon;
    this.textviewBonbonTitle = textviewBonbonTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourCviewBonbonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourCviewBonbonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below rather than by the inflater, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.tour_cview_bonbon_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourCviewBonbonLayoutBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout fails here with ClassCastException, before any child
    // lookup.
    LinearLayout layoutBonbon = (LinearLayout) rootView;

    // id holds the first required view that could not be found
    int id;
    // The recycler view is checked first, so if both children are absent the message names
    // recycler_view_bonbon.
    missingId: {
      id = R.id.recycler_view_bonbon;
      HeteroRecyclerView recyclerViewBonbon = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBonbon == null) {
        break missingId;
      }

      id = R.id.textview_bonbon_title;
      TextView textviewBonbonTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewBonbonTitle == null) {
        break missingId;
      }

      return new TourCviewBonbonLayoutBinding((LinearLayout) rootView, layoutBonbon,
          recyclerViewBonbon, textviewBonbonTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
