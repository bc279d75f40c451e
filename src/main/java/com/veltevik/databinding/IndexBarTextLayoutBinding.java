/*
 * Binds the index_bar_text_layout layout, whose root is the only view it exposes: the TextView
 * root also serves as indexTitle. No child lookup happens, and bind only checks for null and
 * casts.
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

public final class IndexBarTextLayoutBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView indexTitle;

  public IndexBarTextLayoutBinding(@NonNull TextView rootView, @NonNull TextView indexTitle) {
    this.rootView = rootView;
    this.indexTitle = indexTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static IndexBarTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndexBarTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.index_bar_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndexBarTextLayoutBinding bind(@NonNull View rootView) {
    // A null root is rejected explicitly with a NullPointerException carrying the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // indexTitle is the root cast again, so both fields point at the same TextView.
    TextView indexTitle = (TextView) rootView;

    return new IndexBarTextLayoutBinding((TextView) rootView, indexTitle);
  }
}
