/*
 * Binds the outlet_store_filter_border_view layout, whose only bound view is its root. inflate
 * creates the layout unattached, adds it to the parent only when asked, and passes the root to
 * bind, which wraps it.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veltevik.R;

/**
 * The top border of a store filter item (outlet_store_filter_border_view), included in the filter rows; the root is the only view.
 */
public final class OutletStoreFilterBorderViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public OutletStoreFilterBorderViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OutletStoreFilterBorderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutletStoreFilterBorderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards makes the returned view the inflated root
    // rather than the parent.
    View root = inflater.inflate(R.layout.outlet_store_filter_border_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutletStoreFilterBorderViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root is kept as a plain View, so the layout's root may be of any view type.
    return new OutletStoreFilterBorderViewBinding((View) rootView);
  }
}
