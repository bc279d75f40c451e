/*
 * Binds the empty search result layout, which exposes only its RelativeLayout root; inflate
 * creates it and bind wraps it without looking up any children.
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

public final class OutletSearchEmptyLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public OutletSearchEmptyLayoutBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutletSearchEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutletSearchEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.outlet_search_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutletSearchEmptyLayoutBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation, so this explicit check throws a NullPointerException naming
    // the parameter instead of building a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any other kind of view.
    return new OutletSearchEmptyLayoutBinding((RelativeLayout) rootView);
  }
}
