/*
 * Binds the store_brand_bread_crumbs_view layout, exposing a LinearLayout named as a more button
 * and a separator view under a LinearLayout root. The inflate overloads defer to bind, which
 * checks each of the two IDs in turn. It throws a NullPointerException with the resource name of
 * the first one absent.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class StoreBrandBreadCrumbsViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout breadcrumbsMoreButton;

  /**
   * Typed as plain View, so any widget carrying the separator ID satisfies the lookup.
   */
  @NonNull
  public final View separator;

  public StoreBrandBreadCrumbsViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout breadcrumbsMoreButton, @NonNull View separator) {
    this.rootView = rootView;
    this.breadcrumbsMoreButton = breadcrumbsMoreButton;
    this.separator = separator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreBrandBreadCrumbsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent gives the inflated root its layout params even when the root is not attached.
   * attachToParent true needs a non-null parent for addView.
   */
  @NonNull
  public static StoreBrandBreadCrumbsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.store_brand_bread_crumbs_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreBrandBreadCrumbsViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.breadcrumbs_more_button;
      LinearLayout breadcrumbsMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (breadcrumbsMoreButton == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The unchecked cast requires the root to be a LinearLayout.
      return new StoreBrandBreadCrumbsViewBinding((LinearLayout) rootView, breadcrumbsMoreButton,
          separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
