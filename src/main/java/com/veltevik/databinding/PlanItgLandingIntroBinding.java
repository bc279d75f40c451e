/*
 * Binds the plan_itg_landing_intro layout, a LinearLayout root that holds a RecyclerView with id
 * recyclerView. inflate creates the tree and bind resolves that single child. bind either returns
 * both references or throws a NullPointerException naming the missing id.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class PlanItgLandingIntroBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public PlanItgLandingIntroBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanItgLandingIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanItgLandingIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation; the explicit attach below requires
    // it to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.plan_itg_landing_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanItgLandingIntroBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id resource is literally named recyclerView in camel case. It is stored before the
      // search so a failed lookup can still report it.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast unchecked to LinearLayout, so a layout with a different top element fails
      // with ClassCastException.
      return new PlanItgLandingIntroBinding((LinearLayout) rootView, recyclerView);
    }
    // Runs only after the lookup breaks out, resolving the id to its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
