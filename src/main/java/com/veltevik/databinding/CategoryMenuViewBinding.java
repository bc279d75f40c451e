/*
 * Binds the category_menu_view layout: a FrameLayout root with two ImageViews and a CheckBox
 * beneath it. inflate creates the tree and passes its root to bind. bind finds the three children
 * in the order of the fields and passes them to the constructor. The first absent id aborts bind
 * with a NullPointerException naming it, so every returned binding has all three views.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class CategoryMenuViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView menuArrowIcon;

  @NonNull
  public final CheckBox menuMainBtn;

  @NonNull
  public final ImageView openCloseIcon;

  public CategoryMenuViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView menuArrowIcon, @NonNull CheckBox menuMainBtn,
      @NonNull ImageView openCloseIcon) {
    this.rootView = rootView;
    this.menuArrowIcon = menuArrowIcon;
    this.menuMainBtn = menuMainBtn;
    this.openCloseIcon = openCloseIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryMenuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent afterwards only when requested, so bind
    // always gets the FrameLayout; a null parent with attachToParent true throws from addView.
    View root = inflater.inflate(R.layout.category_menu_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryMenuViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If menu_main_btn is absent, menu_arrow_icon is found first, then the break leaves id at
    // menu_main_btn, and open_close_icon is never looked up.
    missingId: {
      id = R.id.menu_arrow_icon;
      ImageView menuArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuArrowIcon == null) {
        break missingId;
      }

      id = R.id.menu_main_btn;
      CheckBox menuMainBtn = ViewBindings.findChildViewById(rootView, id);
      if (menuMainBtn == null) {
        break missingId;
      }

      id = R.id.open_close_icon;
      ImageView openCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (openCloseIcon == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout, and a mismatch throws ClassCastException
      // only after all three lookups have passed.
      return new CategoryMenuViewBinding((FrameLayout) rootView, menuArrowIcon, menuMainBtn,
          openCloseIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
