/*
 * Gives typed access to one entry of the common_plan_list_item layout, a RelativeLayout containing
 * an image, a title, a period text and an info area. inflate creates the tree, and bind looks up
 * the four children by id before building the binding.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.AsyncImageView;

public final class CommonPlanListItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AsyncImageView image;

  @NonNull
  public final TextView period;

  @NonNull
  public final LinearLayout planInfoArea;

  @NonNull
  public final TextView title;

  /**
   * Keeps the references as passed; only bind checks that each was found.
   */
  public CommonPlanListItemBinding(@NonNull RelativeLayout rootView, @NonNull AsyncImageView image,
      @NonNull TextView period, @NonNull LinearLayout planInfoArea, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.period = period;
    this.planInfoArea = planInfoArea;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonPlanListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonPlanListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, a given parent only sets layout params. addView then attaches when asked,
    // and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.common_plan_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonPlanListItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the throw below can name whichever of the four was not found
    // first.
    missingId: {
      id = R.id.image;
      AsyncImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.period;
      TextView period = ViewBindings.findChildViewById(rootView, id);
      if (period == null) {
        break missingId;
      }

      id = R.id.plan_info_area;
      LinearLayout planInfoArea = ViewBindings.findChildViewById(rootView, id);
      if (planInfoArea == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all four lookups succeed; any other
      // root type throws ClassCastException.
      return new CommonPlanListItemBinding((RelativeLayout) rootView, image, period, planInfoArea,
          title);
    }
    // The int id is turned back into its resource name so the exception text identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
