/*
 * Binds the plan_itg_top_filter_item layout: a ConstraintLayout root with one required TextView,
 * title. bind checks for title before building, inflate creates the layout and then binds it, and
 * getRoot returns the root.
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

/**
 * Generated class from view plan_itg_top_filter_item
*/
public final class PlanItgTopFilterItemBinding implements ViewBinding {
  public final ConstraintLayout root;

  @NonNull
  public final TextView title;

  public PlanItgTopFilterItemBinding(ConstraintLayout root, TextView title) {
    this.root = root;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PlanItgTopFilterItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout runs last, so a wrong root type throws
      // ClassCastException only after title has been found.
      return new PlanItgTopFilterItemBinding((ConstraintLayout) rootView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PlanItgTopFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanItgTopFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater read layout parameters from it, while the
    // manual addView below stays the only place the view joins the parent.
    View root = inflater.inflate(R.layout.plan_itg_top_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}
