/*
 * Binds the store_brand_detail_area_layout, whose root is itself a StoreBrandDetailAreaView and
 * has no child views looked up by ID. bind only checks for null and casts, so the binding is the
 * custom view wrapped as a ViewBinding.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veltevik.R;
import com.veltevik.store.view.StoreBrandDetailAreaView;

public final class StoreBrandDetailAreaLayoutBinding implements ViewBinding {
  @NonNull
  public final StoreBrandDetailAreaView rootView;

  public StoreBrandDetailAreaLayoutBinding(@NonNull StoreBrandDetailAreaView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public StoreBrandDetailAreaView getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreBrandDetailAreaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root gets parent's layout params. parent must be non-null if attachToParent is true.
   */
  @NonNull
  public static StoreBrandDetailAreaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.store_brand_detail_area_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreBrandDetailAreaLayoutBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException with the message "rootView" instead of failing
    // inside the cast. A root of another type still throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new StoreBrandDetailAreaLayoutBinding((StoreBrandDetailAreaView) rootView);
  }
}
