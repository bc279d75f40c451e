/*
 * Inflates or wraps the outlet_brand_filter_index_floating_layout layout, holding its LinearLayout
 * root and one index_title text view. bind checks that single child directly and throws naming it
 * when absent; both inflate overloads end in bind.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class OutletBrandFilterIndexFloatingLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView indexTitle;

  public OutletBrandFilterIndexFloatingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView indexTitle) {
    this.rootView = rootView;
    this.indexTitle = indexTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutletBrandFilterIndexFloatingLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutletBrandFilterIndexFloatingLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. When attachToParent is true the root is attached
    // below, so parent must be non-null.
    View root = inflater.inflate(R.layout.outlet_brand_filter_index_floating_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutletBrandFilterIndexFloatingLayoutBinding bind(@NonNull View rootView) {
    TextView indexTitle = ViewBindings.findChildViewById(rootView, R.id.index_title);
    if (indexTitle == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.index_title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Built only once index_title is found; the root must be a LinearLayout or the cast throws
    // ClassCastException.
    return new OutletBrandFilterIndexFloatingLayoutBinding((LinearLayout) rootView, indexTitle);
  }
}
