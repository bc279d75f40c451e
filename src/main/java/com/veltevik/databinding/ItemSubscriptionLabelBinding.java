/*
 * Gives typed access to the subscription label item: a ConstraintLayout root and its one required
 * TextView. Both inflate overloads finish in bind, which finds the label by ID and either builds
 * the binding or throws naming that ID.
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

public final class ItemSubscriptionLabelBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSubscriptionLabel;

  public ItemSubscriptionLabelBinding(ConstraintLayout rootView,
      TextView tvSubscriptionLabel) {
    this.rootView = rootView;
    this.tvSubscriptionLabel = tvSubscriptionLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscriptionLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the result is detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscriptionLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false applies its layout params while keeping the item root
    // as the result handed to bind.
    View root = inflater.inflate(R.layout.item_subscription_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscriptionLabelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_subscription_label;
      TextView tvSubscriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionLabel == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout, so bind must get the layout's root
      // rather than the label itself.
      return new ItemSubscriptionLabelBinding((ConstraintLayout) rootView, tvSubscriptionLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
