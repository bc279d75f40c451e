/*
 * Wraps the push_alarmy_footer layout, whose only bound view is its FrameLayout root, so inflate
 * creates it and bind just wraps the given view.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veltevik.R;

public final class PushAlarmyFooterBinding implements ViewBinding {
  public final FrameLayout rootView;

  public PushAlarmyFooterBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushAlarmyFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushAlarmyFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.push_alarmy_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushAlarmyFooterBinding bind(@NonNull View rootView) {
    // There are no children to check, so the only failures are a null root, reported as
    // NullPointerException naming rootView, and a root that is not a FrameLayout, which fails the
    // cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PushAlarmyFooterBinding((FrameLayout) rootView);
  }
}
