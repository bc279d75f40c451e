/*
 * Holds typed references to the subscription menu item layout: its ConstraintLayout root and the
 * SubscriptionMenuView child. Both inflate overloads end in bind, which looks up the child and
 * throws if the layout lacks it.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.subscription.view.SubscriptionMenuView;

public final class ItemSubscriptionMenuBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SubscriptionMenuView subscriptionMenuView;

  public ItemSubscriptionMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull SubscriptionMenuView subscriptionMenuView) {
    this.rootView = rootView;
    this.subscriptionMenuView = subscriptionMenuView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static ItemSubscriptionMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscriptionMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so parent only supplies layout parameters. Attaching is
    // done by hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_subscription_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscriptionMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // If the child is not found, control leaves the labeled block and the exception names the
    // missing id's resource.
    missingId: {
      id = R.id.subscription_menu_view;
      SubscriptionMenuView subscriptionMenuView = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionMenuView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new ItemSubscriptionMenuBinding((ConstraintLayout) rootView, subscriptionMenuView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
