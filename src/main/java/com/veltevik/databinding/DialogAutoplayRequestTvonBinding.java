/*
 * Wraps the dialog_autoplay_request_tvon layout and exposes only its LinearLayout root. bind does
 * no child lookups, so it can wrap any LinearLayout, whether freshly inflated or already existing.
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

public final class DialogAutoplayRequestTvonBinding implements ViewBinding {
  public final LinearLayout rootView;

  public DialogAutoplayRequestTvonBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAutoplayRequestTvonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAutoplayRequestTvonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params, but the view is added below so that inflate returns the
    // layout root for bind.
    View root = inflater.inflate(R.layout.dialog_autoplay_request_tvon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAutoplayRequestTvonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if rootView is not a LinearLayout. There is no further validation
    // of its contents.
    return new DialogAutoplayRequestTvonBinding((LinearLayout) rootView);
  }
}
