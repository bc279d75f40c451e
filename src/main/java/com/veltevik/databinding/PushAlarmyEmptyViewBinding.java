/*
 * Wraps the push_alarmy_empty_view layout, whose only bound view is its LinearLayout root, so
 * inflate and bind just create or accept that root and wrap it.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veltevik.R;

public final class PushAlarmyEmptyViewBinding implements ViewBinding {
  public final LinearLayout rootView;

  public PushAlarmyEmptyViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushAlarmyEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushAlarmyEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.push_alarmy_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushAlarmyEmptyViewBinding bind(@NonNull View rootView) {
    // With no child views to look up, bind only rejects a null root with a NullPointerException
    // naming rootView; a non-null root that is not a LinearLayout throws ClassCastException at the
    // cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PushAlarmyEmptyViewBinding((LinearLayout) rootView);
  }
}
