/*
 * Binds the category_menu_popup layout, whose root is a ListView. Both fields refer to that same
 * ListView object. bind needs no child lookup and only checks the root for null and casts it.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veltevik.R;

public final class CategoryMenuPopupBinding implements ViewBinding {
  @NonNull
  public final ListView rootView;

  @NonNull
  public final ListView categorySubMenuList;

  public CategoryMenuPopupBinding(@NonNull ListView rootView,
      @NonNull ListView categorySubMenuList) {
    this.rootView = rootView;
    this.categorySubMenuList = categorySubMenuList;
  }

  @Override
  @NonNull
  public ListView getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryMenuPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryMenuPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The ListView is inflated unattached, so bind always receives it rather than parent; if
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.category_menu_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryMenuPopupBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The sub-menu list is the root itself rather than a child, so it is taken by casting instead
    // of being found by id, and a non-ListView root throws ClassCastException here.
    ListView categorySubMenuList = (ListView) rootView;

    return new CategoryMenuPopupBinding((ListView) rootView, categorySubMenuList);
  }
}
