/*
 * Binds the fashion_best_tab_menu layout, a LinearLayout root containing a CustomTabLayout with
 * the same id name, to a typed holder. Inflation passes the root to bind, which finds the tab
 * layout or fails with a NullPointerException naming fashion_best_tab_menu.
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
import com.veltevik.home.fashion.view.CustomTabLayout;

public final class FashionBestTabMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomTabLayout fashionBestTabMenu;

  public FashionBestTabMenuBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTabLayout fashionBestTabMenu) {
    this.rootView = rootView;
    this.fashionBestTabMenu = fashionBestTabMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FashionBestTabMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FashionBestTabMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root take layout params from the parent while
    // inflate returns the root itself.
    View root = inflater.inflate(R.layout.fashion_best_tab_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FashionBestTabMenuBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // R.id.fashion_best_tab_menu is an id resource, separate from R.layout.fashion_best_tab_menu
      // used by inflate, despite the shared name.
      id = R.id.fashion_best_tab_menu;
      // The cast requires the found view to be a CustomTabLayout; a different widget under that id
      // throws ClassCastException.
      CustomTabLayout fashionBestTabMenu = (CustomTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (fashionBestTabMenu == null) {
        break missingId;
      }

      return new FashionBestTabMenuBinding((LinearLayout) rootView, fashionBestTabMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
