/*
 * View binding for the service-count row. inflate creates the layout, and bind finds three
 * required text views under the root, throwing with the name of the first id it cannot find. The
 * root must be a ConstraintLayout, because bind casts it.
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

public final class ItemMySubscriptionServiceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvCountUnit;

  @NonNull
  public final TextView tvMyServiceCount;

  @NonNull
  public final TextView tvMySubscribeTitle;

  public ItemMySubscriptionServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCountUnit, @NonNull TextView tvMyServiceCount,
      @NonNull TextView tvMySubscribeTitle) {
    this.rootLayout = rootView;
    this.tvCountUnit = tvCountUnit;
    this.tvMyServiceCount = tvMyServiceCount;
    this.tvMySubscribeTitle = tvMySubscribeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemMySubscriptionServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMySubscriptionServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view itself, so bind receives the
    // layout's own root. LayoutInflater would return the parent when attaching. If attachToParent
    // is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.item_my_subscription_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMySubscriptionServiceBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before the lookup, so a break leaves the missing view's id in id.
    // The checks run in this order and stop at the first failure.
    missingId: {
      id = R.id.tv_count_unit;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when no view has the id.
      TextView tvCountUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvCountUnit == null) {
        break missingId;
      }

      id = R.id.tv_my_service_count;
      TextView tvMyServiceCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMyServiceCount == null) {
        break missingId;
      }

      id = R.id.tv_my_subscribe_title;
      TextView tvMySubscribeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMySubscribeTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException if rootView is another view type.
      return new ItemMySubscriptionServiceBinding((ConstraintLayout) rootView, tvCountUnit,
          tvMyServiceCount, tvMySubscribeTitle);
    }
    // Resolves the numeric id to its full resource name, in package:type/entry form, so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
