/*
 * Wraps the offline_pay_brand_holder layout: a ConstraintLayout root plus four child views, which
 * are a LinearLayout, a plain View, a RecyclerView and a TextView. Inflation flows through inflate
 * into bind, which looks up each child by id in a fixed order and either builds the binding or
 * throws naming the first missing id. Once built, the binding only hands out the views it found.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class OfflinePayBrandHolderBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout brandAll;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  public OfflinePayBrandHolderBinding(ConstraintLayout rootView, LinearLayout brandAll,
      View divider, RecyclerView recyclerView, TextView title) {
    this.rootView = rootView;
    this.brandAll = brandAll;
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflinePayBrandHolderBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break reports the first missing view in the order
    // brandAll, divider, recyclerView, title; if both divider and title were absent, the message
    // names divider.
    missingId: {
      id = R.id.brandAll;
      LinearLayout brandAll = ViewBindings.findChildViewById(rootView, id);
      if (brandAll == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new OfflinePayBrandHolderBinding((ConstraintLayout) rootView, brandAll, divider,
          recyclerView, title);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable name and not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OfflinePayBrandHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflinePayBrandHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater take layout params from the parent
    // and still return the layout's own root, which bind needs; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.offline_pay_brand_holder, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }
}
