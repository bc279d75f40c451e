/*
 * Binds the store_category_detail_area_layout, whose root is a StoreCategoryDetailAreaView with no
 * children looked up here. inflate builds the view, and bind wraps it after a null check and a
 * cast.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veltevik.R;
import com.veltevik.store.view.StoreCategoryDetailAreaView;

public final class StoreCategoryDetailAreaLayoutBinding implements ViewBinding {
  @NonNull
  public final StoreCategoryDetailAreaView rootView;

  public StoreCategoryDetailAreaLayoutBinding(@NonNull StoreCategoryDetailAreaView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public StoreCategoryDetailAreaView getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreCategoryDetailAreaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params only. With attachToParent true it must be non-null, since
   * addView is called on it.
   */
  @NonNull
  public static StoreCategoryDetailAreaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.store_category_detail_area_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreCategoryDetailAreaLayoutBinding bind(@NonNull View rootView) {
    // Rejects a null root with the message "rootView". A non-null root of another type throws
    // ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new StoreCategoryDetailAreaLayoutBinding((StoreCategoryDetailAreaView) rootView);
  }
}
