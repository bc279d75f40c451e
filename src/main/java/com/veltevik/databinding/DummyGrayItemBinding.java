/*
 * Wraps the dummy_gray_item layout, whose root is also its only bound view: bind performs no child
 * lookup and sets heightView to the root itself, so both fields reference one View.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veltevik.R;

public final class DummyGrayItemBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View heightView;

  public DummyGrayItemBinding(@NonNull View rootView, @NonNull View heightView) {
    this.rootView = rootView;
    this.heightView = heightView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DummyGrayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummyGrayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dummy_gray_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummyGrayItemBinding bind(@NonNull View rootView) {
    // As the sole check here, a null root fails with a NullPointerException carrying the name
    // rootView; any non-null view is accepted whatever its class, since no cast is made.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    View heightView = rootView;

    return new DummyGrayItemBinding(rootView, heightView);
  }
}
