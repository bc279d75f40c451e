/*
 * Binds the category_shortcut_menu_holder layout, a LinearLayout root wrapping one RecyclerView.
 * The inflate overloads build the tree and pass its root to bind, which finds that single
 * RecyclerView and keeps it alongside the root in final fields.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.R;

public final class CategoryShortcutMenuHolderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView categoryMenuShortcutRecyclerview;

  public CategoryShortcutMenuHolderBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView categoryMenuShortcutRecyclerview) {
    this.rootView = rootView;
    this.categoryMenuShortcutRecyclerview = categoryMenuShortcutRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryShortcutMenuHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryShortcutMenuHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the new root its layout params without attaching it; attachToParent true then
    // calls addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.category_shortcut_menu_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryShortcutMenuHolderBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup the labeled block still serves: a null RecyclerView breaks out with id on
    // category_menu_shortcut_recyclerview, whose resource name then goes into the
    // NullPointerException.
    missingId: {
      id = R.id.category_menu_shortcut_recyclerview;
      RecyclerView categoryMenuShortcutRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (categoryMenuShortcutRecyclerview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new CategoryShortcutMenuHolderBinding((LinearLayout) rootView,
          categoryMenuShortcutRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
