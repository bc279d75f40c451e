/*
 * Binds the empty_alarmkeyword layout to a holder with its blank_01 child and a second handle on
 * the root. bind resolves blank_01 under the root, then reuses the root for emptyAlarmkeyword, so
 * rootView and emptyAlarmkeyword refer to the same LinearLayout.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class EmptyAlarmkeywordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout blank01;

  @NonNull
  public final LinearLayout emptyAlarmkeyword;

  public EmptyAlarmkeywordBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout blank01,
      @NonNull LinearLayout emptyAlarmkeyword) {
    this.rootView = rootView;
    this.blank01 = blank01;
    this.emptyAlarmkeyword = emptyAlarmkeyword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyAlarmkeywordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyAlarmkeywordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment, if requested, follows via addView, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.empty_alarmkeyword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyAlarmkeywordBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // blank_01 is the only lookup that can fail; if it is absent the error names blank_01.
      id = R.id.blank_01;
      LinearLayout blank01 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (blank01 == null) {
        break missingId;
      }

      // No lookup is made for this field: the root view plays the emptyAlarmkeyword role, so
      // changing visibility through either field affects the same view.
      LinearLayout emptyAlarmkeyword = (LinearLayout) rootView;

      return new EmptyAlarmkeywordBinding((LinearLayout) rootView, blank01, emptyAlarmkeyword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
