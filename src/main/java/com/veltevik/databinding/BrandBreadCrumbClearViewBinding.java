/*
 * Binds the brand_bread_crumb_clear_view layout, whose only exposed view, clearContainer, is the
 * root itself. bind does no child lookups, so it just checks the root and casts it.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veltevik.R;

public final class BrandBreadCrumbClearViewBinding implements ViewBinding {
  public final RelativeLayout rootView;

  /**
   * The same object as rootView.
   */
  @NonNull
  public final RelativeLayout clearContainer;

  public BrandBreadCrumbClearViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout clearContainer) {
    this.rootView = rootView;
    this.clearContainer = clearContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrandBreadCrumbClearViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrandBreadCrumbClearViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand when asked, so bind gets the layout root.
    View root = inflater.inflate(R.layout.brand_bread_crumb_clear_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrandBreadCrumbClearViewBinding bind(@NonNull View rootView) {
    // Without child lookups nothing else would touch rootView here, so a null is caught explicitly
    // rather than stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The clear container's id belongs to the root, so it is taken by cast, not found by lookup.
    RelativeLayout clearContainer = (RelativeLayout) rootView;

    return new BrandBreadCrumbClearViewBinding((RelativeLayout) rootView, clearContainer);
  }
}
