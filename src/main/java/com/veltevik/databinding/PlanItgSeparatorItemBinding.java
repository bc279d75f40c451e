/*
 * Binds the plan_itg_separator_item layout: a RelativeLayout root holding one required TextView,
 * separatorName. Callers build it via inflate, or via bind on a view inflated elsewhere, and both
 * paths end in bind's lookup.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

/**
 * Generated class from view plan_itg_separator_item
*/
public final class PlanItgSeparatorItemBinding implements ViewBinding {
  public final RelativeLayout root;

  @NonNull
  public final TextView separatorName;

  public PlanItgSeparatorItemBinding(RelativeLayout root, TextView separatorName) {
    this.root = root;
    this.separatorName = separatorName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PlanItgSeparatorItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each lookup leave on a miss to the shared error code below; with one
    // child here, the only id that can reach it is separatorName.
    missingId: {
      id = R.id.separatorName;
      TextView separatorName = ViewBindings.findChildViewById(rootView, id);
      if (separatorName == null) {
        break missingId;
      }

      return new PlanItgSeparatorItemBinding((RelativeLayout) rootView, separatorName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PlanItgSeparatorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanItgSeparatorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.plan_itg_separator_item, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}
