/*
 * Binds the plan_itg_separator_foldable layout: a LinearLayout root holding the foldable
 * container, a RecyclerView, the selector text and its container. bind looks the four children up
 * by id in that order and throws on the first one absent, so each field of a built instance refers
 * to a found view. inflate creates the layout, optionally attaches it to a parent, then calls
 * bind.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

/**
 * Generated class from view plan_itg_separator_foldable
*/
public final class PlanItgSeparatorFoldableBinding implements ViewBinding {
  public final LinearLayout root;

  @NonNull
  public final LinearLayout foldable;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView selector;

  @NonNull
  public final LinearLayout selectorContainer;

  public PlanItgSeparatorFoldableBinding(LinearLayout root, LinearLayout foldable,
      RecyclerView recyclerView, TextView selector, LinearLayout selectorContainer) {
    this.root = root;
    this.foldable = foldable;
    this.recyclerView = recyclerView;
    this.selector = selector;
    this.selectorContainer = selectorContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Throws ClassCastException if rootView or a found child is not of the type declared here, and
   * NullPointerException naming the first missing id.
   */
  @NonNull
  public static PlanItgSeparatorFoldableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.foldable;
      LinearLayout foldable = ViewBindings.findChildViewById(rootView, id);
      if (foldable == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.selector;
      TextView selector = ViewBindings.findChildViewById(rootView, id);
      if (selector == null) {
        break missingId;
      }

      id = R.id.selectorContainer;
      LinearLayout selectorContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectorContainer == null) {
        break missingId;
      }

      return new PlanItgSeparatorFoldableBinding((LinearLayout) rootView, foldable,
              recyclerView, selector, selectorContainer);
    }
    // getResourceName gives the full name of the id, one ending in id/selector for example, so the
    // message tells which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PlanItgSeparatorFoldableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanItgSeparatorFoldableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; with a non-null parent the root still gets
    // its layout parameters from it.
    View root = inflater.inflate(R.layout.plan_itg_separator_foldable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}
