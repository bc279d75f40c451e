/*
 * View binding for a layout whose root is the only view it keeps. Both inflate forms end in bind,
 * which just casts the root.
 */
package com.veltevik.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veltevik.chat.R;

/** Wraps R.layout.step_inquire_self_service_welcome, the self-service inquiry's welcome step. */
public final class StepInquireSelfServiceWelcomeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  public StepInquireSelfServiceWelcomeBinding(@NonNull FrameLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static StepInquireSelfServiceWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the layout's root gets no layout params from one and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StepInquireSelfServiceWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps the layout's own root as the result,
    // while the parent still supplies layout params.
    View root = inflater.inflate(R.layout.step_inquire_self_service_welcome, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepInquireSelfServiceWelcomeBinding bind(@NonNull View rootView) {
    // The root is cast to FrameLayout, so a layout whose root is another type fails here.
    return new StepInquireSelfServiceWelcomeBinding((FrameLayout) rootView);
  }
}
