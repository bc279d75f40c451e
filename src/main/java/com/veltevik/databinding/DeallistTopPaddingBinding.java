/*
 * Wraps the deallist_top_padding layout, whose root is a single plain View with no children to
 * look up, so bind needs no id checks.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veltevik.R;

public final class DeallistTopPaddingBinding implements ViewBinding {
  @NonNull
  public final View root;

  @NonNull
  public final View dummyColorHolderView;

  public DeallistTopPaddingBinding(@NonNull View root, @NonNull View dummyColorHolderView) {
    this.root = root;
    this.dummyColorHolderView = dummyColorHolderView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static DeallistTopPaddingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeallistTopPaddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.deallist_top_padding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeallistTopPaddingBinding bind(@NonNull View rootView) {
    // An explicit null check stands in for the usual lookups, since nothing else in this method
    // touches rootView before it is stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // dummyColorHolderView is the root itself, so both fields reference the same view and any
    // change made through one shows through the other.
    View dummyColorHolderView = rootView;

    return new DeallistTopPaddingBinding(rootView, dummyColorHolderView);
  }
}
