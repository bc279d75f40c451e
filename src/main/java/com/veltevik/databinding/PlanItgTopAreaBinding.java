/*
 * Binds the plan_itg_top_area layout: a LinearLayout root with two required TextViews, period and
 * subTitle. bind finds period first, then subTitle, and throws naming the first that is absent;
 * inflate creates the layout and delegates to bind.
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

/**
 * Generated class from view plan_itg_top_area
*/
public final class PlanItgTopAreaBinding implements ViewBinding {
  public final LinearLayout root;

  @NonNull
  public final TextView period;

  @NonNull
  public final TextView subTitle;

  public PlanItgTopAreaBinding(LinearLayout root, TextView period, TextView subTitle) {
    this.root = root;
    this.period = period;
    this.subTitle = subTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PlanItgTopAreaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.period;
      TextView period = ViewBindings.findChildViewById(rootView, id);
      if (period == null) {
        break missingId;
      }

      // The field subTitle is filled from the layout id sub_title.
      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      return new PlanItgTopAreaBinding((LinearLayout) rootView, period, subTitle);
    }
    // Reached only by a break; id then holds R.id.period or R.id.sub_title, whichever lookup
    // failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PlanItgTopAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanItgTopAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.plan_itg_top_area, parent, false);
    // Adding to the parent happens after inflation and before bind, so a missing child still
    // throws, but only once the view is already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}
