/*
 * Binds the subscription_detail_deal_header layout: a ConstraintLayout root holding a
 * TouchHandleRecyclerView bound as category and a title TextView. bind resolves category first,
 * then title, and throws on the first one absent, so a caller gets either a fully populated
 * binding or an exception.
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
import com.veltevik.view.TouchHandleRecyclerView;

public final class SubscriptionDetailDealHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The lookup result is cast to TouchHandleRecyclerView at assignment, so a view with this id of
   * another class fails with ClassCastException.
   */
  @NonNull
  public final TouchHandleRecyclerView category;

  @NonNull
  public final TextView title;

  public SubscriptionDetailDealHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TouchHandleRecyclerView category, @NonNull TextView title) {
    this.rootView = rootView;
    this.category = category;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionDetailDealHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionDetailDealHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subscription_detail_deal_header, parent, false);
    // parent must be non-null when attachToParent is true; the root is added only after inflating,
    // so the layout params built from parent are kept.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionDetailDealHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.category;
      TouchHandleRecyclerView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SubscriptionDetailDealHeaderBinding((ConstraintLayout) rootView, category, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
