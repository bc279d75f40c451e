/*
 * Wraps the mart_tab_menu layout, whose root is itself a TabLayout. The holder therefore keeps two
 * references to one view, and bind performs no child lookups.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.veltevik.R;

public final class MartTabMenuBinding implements ViewBinding {
  @NonNull
  public final TabLayout rootView;

  @NonNull
  public final TabLayout martTabLayout;

  public MartTabMenuBinding(@NonNull TabLayout rootView, @NonNull TabLayout martTabLayout) {
    this.rootView = rootView;
    this.martTabLayout = martTabLayout;
  }

  @Override
  @NonNull
  public TabLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MartTabMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MartTabMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the TabLayout root. A true attachToParent
    // requires a non-null parent for the add.
    View root = inflater.inflate(R.layout.mart_tab_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MartTabMenuBinding bind(@NonNull View rootView) {
    // Here the only check is for a null root, which throws with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast rather than searched. A root that is not a TabLayout throws
    // ClassCastException, and martTabLayout ends up as the same object as rootView.
    TabLayout martTabLayout = (TabLayout) rootView;

    return new MartTabMenuBinding((TabLayout) rootView, martTabLayout);
  }
}
