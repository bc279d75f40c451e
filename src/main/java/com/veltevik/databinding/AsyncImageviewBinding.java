/*
 * Wraps the async_imageview layout, whose root element is itself the AsyncImageView. There are no
 * children to find, so the binding holds just that one view.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veltevik.R;
import com.veltevik.view.AsyncImageView;

public final class AsyncImageviewBinding implements ViewBinding {
  @NonNull
  public final AsyncImageView rootView;

  public AsyncImageviewBinding(@NonNull AsyncImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AsyncImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static AsyncImageviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AsyncImageviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.async_imageview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AsyncImageviewBinding bind(@NonNull View rootView) {
    // Null is the only case checked explicitly. The other possible failure is the cast below,
    // which throws a ClassCastException when rootView is not an AsyncImageView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AsyncImageviewBinding((AsyncImageView) rootView);
  }
}
