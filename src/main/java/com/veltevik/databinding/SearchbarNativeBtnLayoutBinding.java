/*
 * Wraps the searchbar_native_btn_layout layout, whose root is itself an ImageButton, so there are
 * no child views to look up. bind checks for null and then casts the one view into both fields.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veltevik.R;

/**
 * {@link ViewBinding} 类型
 * {@code searchbar_native_btn_layout} 布局的 {@link ImageButton}
 * 此类用于通过视图绑定访问布局中的视图
 * @see SearchbarNativeBtnLayoutBinding#inflate
 */
public final class SearchbarNativeBtnLayoutBinding implements ViewBinding {
  @NonNull
  public final ImageButton rootView;

  /**
   * Holds the same object as rootView, because bind passes the root for both parameters. Changes
   * through either field act on one button.
   */
  @NonNull
  public final ImageButton searchNativeButton;

  public SearchbarNativeBtnLayoutBinding(@NonNull ImageButton rootView,
      @NonNull ImageButton searchNativeButton) {
    this.rootView = rootView;
    this.searchNativeButton = searchNativeButton;
  }

  @Override
  @NonNull
  public ImageButton getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchbarNativeBtnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchbarNativeBtnLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here. The view is added to parent afterwards, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.searchbar_native_btn_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchbarNativeBtnLayoutBinding bind(@NonNull View rootView) {
    // Null is rejected with the parameter name as the message, before either cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both casts need the root to be an ImageButton; any other root type throws
    // ClassCastException.
    return new SearchbarNativeBtnLayoutBinding((ImageButton) rootView, (ImageButton) rootView);
  }
}
