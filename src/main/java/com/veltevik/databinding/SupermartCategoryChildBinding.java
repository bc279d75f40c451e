/*
 * Wraps the supermart_category_child layout, whose root is itself a single TextView, so the
 * binding holds only that root and bind performs no child lookups.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veltevik.R;

/**
 * Class for accessing views within the supermart_category_child.xml layout file.
 *
 * This class holds references to each view in the layout for easy access.
 * It implements the ViewBinding interface.
 */
public final class SupermartCategoryChildBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the whole layout.
   */
  public final TextView root;

  public SupermartCategoryChildBinding(@NonNull TextView rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static SupermartCategoryChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupermartCategoryChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the TextView as the return value. With attachToParent true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.supermart_category_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupermartCategoryChildBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException naming the parameter. A non-null root
    // that is not a TextView fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SupermartCategoryChildBinding((TextView) rootView);
  }
}
