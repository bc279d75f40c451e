/*
 * Wraps the supermart_home_super_price_title layout, whose root is itself a single TextView, so
 * there are no children to find: bind casts the root and stores it in both fields.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veltevik.R;

public final class SupermartHomeSuperPriceTitleBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView titleTextview;

  public SupermartHomeSuperPriceTitleBinding(@NonNull TextView rootView,
      @NonNull TextView titleTextview) {
    this.rootView = rootView;
    this.titleTextview = titleTextview;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SupermartHomeSuperPriceTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupermartHomeSuperPriceTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.supermart_home_super_price_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupermartHomeSuperPriceTitleBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the casts below and produce a binding with null
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // titleTextview and rootView refer to the same object; a root that isn't a TextView throws
    // ClassCastException here.
    TextView titleTextview = (TextView) rootView;

    return new SupermartHomeSuperPriceTitleBinding((TextView) rootView, titleTextview);
  }
}
