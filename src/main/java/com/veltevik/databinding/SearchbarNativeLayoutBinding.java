/*
 * Wraps the searchbar_native_layout layout, whose root is itself an EditText, so no child lookups
 * are needed. bind checks for null and casts the single view into both fields.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veltevik.R;

/**
 * {@link ViewBinding} 类型
 * {@code searchbar_native_layout} 布局的 {@link EditText}
 * 此类用于通过视图绑定访问布局中的视图
 * @see SearchbarNativeLayoutBinding#inflate
 */
public final class SearchbarNativeLayoutBinding implements ViewBinding {
  @NonNull
  public final EditText rootView;

  /**
   * Holds the same EditText as rootView, because bind passes the root twice. Text read or set
   * through either field refers to one view.
   */
  @NonNull
  public final EditText keyword;

  public SearchbarNativeLayoutBinding(@NonNull EditText rootView, @NonNull EditText keyword) {
    this.rootView = rootView;
    this.keyword = keyword;
  }

  @Override
  @NonNull
  public EditText getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchbarNativeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchbarNativeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. Attaching happens separately below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.searchbar_native_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchbarNativeLayoutBinding bind(@NonNull View rootView) {
    // Null is rejected here, with the parameter name as the message, before the casts.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both casts require an EditText root; any other type throws ClassCastException.
    return new SearchbarNativeLayoutBinding((EditText) rootView, (EditText) rootView);
  }
}
