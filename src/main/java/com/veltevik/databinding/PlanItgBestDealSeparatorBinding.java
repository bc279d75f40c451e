/*
 * Binds the plan_itg_best_deal_separator layout, a RelativeLayout holding one TextView with id
 * title. inflate builds the tree and bind checks that the title child exists. If it is missing,
 * bind throws a NullPointerException carrying that id's resource name.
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

public final class PlanItgBestDealSeparatorBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView title;

  public PlanItgBestDealSeparatorBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanItgBestDealSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanItgBestDealSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only informs layout params during inflation; attaching happens on the next lines and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.plan_itg_best_deal_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanItgBestDealSeparatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single required child, a break here always means title was not found.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a RelativeLayout; any other root type
      // throws ClassCastException.
      return new PlanItgBestDealSeparatorBinding((RelativeLayout) rootView, title);
    }
    // Turns the stored numeric id into its resource name so the exception identifies the view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
