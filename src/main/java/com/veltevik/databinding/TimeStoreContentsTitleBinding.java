/*
 * Wraps the time_store_contents_title layout in a binding. The root of that layout is itself a
 * TimeStoreContentsTitleView. inflate builds the view and hands it to bind, which casts the root
 * and stores that one object in both fields.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veltevik.R;
import com.veltevik.home.timestore.view.TimeStoreContentsTitleView;

public final class TimeStoreContentsTitleBinding implements ViewBinding {
  @NonNull
  public final TimeStoreContentsTitleView rootView;

  @NonNull
  public final TimeStoreContentsTitleView contentTitleContainer;

  public TimeStoreContentsTitleBinding(@NonNull TimeStoreContentsTitleView rootView,
      @NonNull TimeStoreContentsTitleView contentTitleContainer) {
    this.rootView = rootView;
    this.contentTitleContainer = contentTitleContainer;
  }

  @Override
  @NonNull
  public TimeStoreContentsTitleView getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeStoreContentsTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from one and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeStoreContentsTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done separately below, so the root
    // is added to the parent at most once.
    View root = inflater.inflate(R.layout.time_store_contents_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeStoreContentsTitleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails this cast with a ClassCastException.
    TimeStoreContentsTitleView contentTitleContainer = (TimeStoreContentsTitleView) rootView;

    return new TimeStoreContentsTitleBinding(contentTitleContainer, contentTitleContainer);
  }
}
