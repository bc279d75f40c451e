/*
 * Binds the plan_itg_category_filter_item layout, a RelativeLayout root with one TextView whose id
 * is category. inflate creates the tree from the layout and bind resolves that child. A missing
 * category view makes bind throw with the id's resource name instead of returning a half-filled
 * binding.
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

public final class PlanItgCategoryFilterItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView category;

  public PlanItgCategoryFilterItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView category) {
    this.rootView = rootView;
    this.category = category;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanItgCategoryFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanItgCategoryFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params at inflation time; when attachToParent is true it must
    // be non-null for the explicit addView.
    View root = inflater.inflate(R.layout.plan_itg_category_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanItgCategoryFilterItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is recorded before the search so the message after the labeled block can name it if the
      // search comes back null.
      id = R.id.category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      // The root is cast without a type check, so a layout whose top element is not a
      // RelativeLayout fails here with ClassCastException.
      return new PlanItgCategoryFilterItemBinding((RelativeLayout) rootView, category);
    }
    // Only a failed lookup reaches this point; the numeric id becomes a readable resource name for
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
