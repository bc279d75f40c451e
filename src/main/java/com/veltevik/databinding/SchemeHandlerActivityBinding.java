/*
 * Wraps the scheme_handler_activity layout; the binding exposes only its root ConstraintLayout and
 * looks up no child views. The inflate overloads build the tree and pass it to bind, which only
 * checks for null and casts.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.veltevik.R;

/**
 * {@link ViewBinding} 类型
 * {@code scheme_handler_activity} 布局的 {@link ConstraintLayout}
 * 此类用于通过视图绑定访问布局中的视图
 * @see SchemeHandlerActivityBinding#inflate
 */
public final class SchemeHandlerActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public SchemeHandlerActivityBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SchemeHandlerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SchemeHandlerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. The view is added to parent afterwards, and only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.scheme_handler_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SchemeHandlerActivityBinding bind(@NonNull View rootView) {
    // Null is rejected here, with the parameter name as the message, before the cast below can
    // run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a ConstraintLayout or this cast throws ClassCastException.
    return new SchemeHandlerActivityBinding((ConstraintLayout) rootView);
  }
}
