/*
 * Binds the plan_itg_related_deal_separator layout, a RelativeLayout with a single TextView whose
 * id is title. inflate builds the tree from the layout and bind looks up that child by id. A
 * missing title makes bind throw with the id's resource name rather than return a binding with a
 * null field.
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

public final class PlanItgRelatedDealSeparatorBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView title;

  public PlanItgRelatedDealSeparatorBinding(@NonNull RelativeLayout rootView,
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
  public static PlanItgRelatedDealSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanItgRelatedDealSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation; when attachToParent is true it is added to
    // parent afterwards, so parent must not be null.
    View root = inflater.inflate(R.layout.plan_itg_related_deal_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanItgRelatedDealSeparatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one lookup runs, so breaking out of the block can only mean the title view is absent.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting without a check means a root other than RelativeLayout throws ClassCastException
      // here.
      return new PlanItgRelatedDealSeparatorBinding((RelativeLayout) rootView, title);
    }
    // Reached only after the failed lookup; the id is resolved to its resource name so the
    // exception reads as a view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
