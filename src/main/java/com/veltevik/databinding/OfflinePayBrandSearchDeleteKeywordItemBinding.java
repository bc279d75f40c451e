/*
 * Wraps the offline_pay_brand_search_delete_keyword_item layout, whose RelativeLayout root doubles
 * as btnDeleteAll, and three plain child views found by id. bind casts the root first, then looks
 * up line1, line2 and separator in that order, throwing with the resource name of the first one
 * absent; if all are present the constructor gets the root in two roles. The inflate overloads
 * build the layout and pass its root to bind.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class OfflinePayBrandSearchDeleteKeywordItemBinding implements ViewBinding {
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btnDeleteAll;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View separator;

  public OfflinePayBrandSearchDeleteKeywordItemBinding(RelativeLayout rootView,
      RelativeLayout btnDeleteAll, View line1, View line2, View separator) {
    this.rootView = rootView;
    this.btnDeleteAll = btnDeleteAll;
    this.line1 = line1;
    this.line2 = line2;
    this.separator = separator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflinePayBrandSearchDeleteKeywordItemBinding bind(@NonNull View rootView) {
    // The root view itself is the delete-all button
    RelativeLayout btnDeleteAll = (RelativeLayout) rootView;

    // Each child is checked right after its lookup, so a missing line1 throws before line2 or
    // separator are searched.
    View line1 = ViewBindings.findChildViewById(rootView, R.id.line1);
    if (line1 == null) {
      String missingId = rootView.getResources().getResourceName(R.id.line1);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    View line2 = ViewBindings.findChildViewById(rootView, R.id.line2);
    if (line2 == null) {
      String missingId = rootView.getResources().getResourceName(R.id.line2);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // All three children are typed only as View, so callers get View methods and need a cast for
    // more.
    View separator = ViewBindings.findChildViewById(rootView, R.id.separator);
    if (separator == null) {
      String missingId = rootView.getResources().getResourceName(R.id.separator);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The same root object fills both rootView and btnDeleteAll, so a listener or state set on
    // either one affects the other.
    return new OfflinePayBrandSearchDeleteKeywordItemBinding(btnDeleteAll,
        btnDeleteAll, line1, line2, separator);
  }

  @NonNull
  public static OfflinePayBrandSearchDeleteKeywordItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflinePayBrandSearchDeleteKeywordItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the layout root that bind casts, not the parent.
    View root = inflater.inflate(R.layout.offline_pay_brand_search_delete_keyword_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }
}
