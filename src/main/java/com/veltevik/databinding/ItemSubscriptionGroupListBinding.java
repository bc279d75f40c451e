/*
 * Gives typed access to the subscription group list entry, a ConstraintLayout root with one
 * required TextView for the group name. inflate delegates to bind, which looks that view up by ID
 * and throws a NullPointerException with its resource name if it is absent.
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

public final class ItemSubscriptionGroupListBinding implements ViewBinding {
  /**
   * Same view that was passed to bind, cast to ConstraintLayout; a root of any other type fails
   * that cast.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSubscriptionGroupName;

  public ItemSubscriptionGroupListBinding(ConstraintLayout rootView,
      TextView tvSubscriptionGroupName) {
    this.rootView = rootView;
    this.tvSubscriptionGroupName = tvSubscriptionGroupName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscriptionGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscriptionGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the entry root. Attaching is done
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_subscription_group_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscriptionGroupListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_subscription_group_name;
      TextView tvSubscriptionGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionGroupName == null) {
        break missingId;
      }

      return new ItemSubscriptionGroupListBinding((ConstraintLayout) rootView,
          tvSubscriptionGroupName);
    }
    // Reached only when tv_subscription_group_name is missing, since id is set once before the
    // single lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
