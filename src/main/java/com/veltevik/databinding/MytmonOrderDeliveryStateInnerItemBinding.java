/*
 * Binds R.layout.mytmon_order_delivery_state_inner_item, a ConstraintLayout holding two image
 * views (arrow and ivIcon) and two text views for a delivery state and its count. inflate builds
 * the tree and passes it to bind, which resolves the four children by ID and throws if any is
 * absent.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class MytmonOrderDeliveryStateInnerItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDeliveryCount;

  @NonNull
  public final TextView tvDeliveryState;

  public MytmonOrderDeliveryStateInnerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrow, @NonNull ImageView ivIcon, @NonNull TextView tvDeliveryCount,
      @NonNull TextView tvDeliveryState) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.ivIcon = ivIcon;
    this.tvDeliveryCount = tvDeliveryCount;
    this.tvDeliveryState = tvDeliveryState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MytmonOrderDeliveryStateInnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MytmonOrderDeliveryStateInnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when parent is given, so the item's own root, not parent, is
    // what bind receives, and attaching happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.mytmon_order_delivery_state_inner_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MytmonOrderDeliveryStateInnerItemBinding bind(@NonNull View rootView) {
    int id;
    // At the first null lookup the block is left with id naming that view, and the remaining
    // lookups are skipped.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_delivery_count;
      TextView tvDeliveryCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryCount == null) {
        break missingId;
      }

      id = R.id.tv_delivery_state;
      TextView tvDeliveryState = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryState == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a ConstraintLayout.
      return new MytmonOrderDeliveryStateInnerItemBinding((ConstraintLayout) rootView, arrow, ivIcon,
          tvDeliveryCount, tvDeliveryState);
    }
    // The missing view's resource name goes into the NullPointerException message, so the error
    // names the ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
