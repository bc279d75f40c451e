/*
 * Gives typed access to the subscription group item, a LinearLayout root whose only required child
 * is a RecyclerView. Inflation routes through bind, which checks that child by ID and either wraps
 * both views or throws naming the missing ID.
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

public final class ItemSubscriptionGroupBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSubscriptionGroupList;

  public ItemSubscriptionGroupBinding(LinearLayout rootView,
      RecyclerView rvSubscriptionGroupList) {
    this.rootView = rootView;
    this.rvSubscriptionGroupList = rvSubscriptionGroupList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscriptionGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscriptionGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the item root itself. The caller's parent, which must be
    // non-null when attachToParent is true, receives it through addView.
    View root = inflater.inflate(R.layout.item_subscription_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscriptionGroupBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, reaching the code after this block always means
    // rv_subscription_group_list was not found.
    missingId: {
      id = R.id.rv_subscription_group_list;
      RecyclerView rvSubscriptionGroupList = ViewBindings.findChildViewById(rootView, id);
      if (rvSubscriptionGroupList == null) {
        break missingId;
      }

      return new ItemSubscriptionGroupBinding((LinearLayout) rootView, rvSubscriptionGroupList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
