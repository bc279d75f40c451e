/*
 * Holds references to the supermart_home_top_menu_layout views: a LinearLayout root, three
 * FrameLayout children and a TextView. The root is stored twice, once as rootView and once as
 * martHeaderMenu. bind finds the other four views by id in a fixed order. The inflate overloads
 * inflate the layout and then call bind.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class SupermartHomeTopMenuLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView, set from the cast root in bind rather than from an id lookup.
   */
  @NonNull
  public final LinearLayout martHeaderMenu;

  @NonNull
  public final FrameLayout menuBoughtBefore;

  @NonNull
  public final FrameLayout menuCategory;

  @NonNull
  public final FrameLayout menuSearch;

  @NonNull
  public final TextView supermartHomeTopMenuBoughtBefore;

  public SupermartHomeTopMenuLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout martHeaderMenu, @NonNull FrameLayout menuBoughtBefore,
      @NonNull FrameLayout menuCategory, @NonNull FrameLayout menuSearch,
      @NonNull TextView supermartHomeTopMenuBoughtBefore) {
    this.rootView = rootView;
    this.martHeaderMenu = martHeaderMenu;
    this.menuBoughtBefore = menuBoughtBefore;
    this.menuCategory = menuCategory;
    this.menuSearch = menuSearch;
    this.supermartHomeTopMenuBoughtBefore = supermartHomeTopMenuBoughtBefore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root has no parent layout params until it is added
   * somewhere.
   */
  @NonNull
  public static SupermartHomeTopMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupermartHomeTopMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps this returning the layout root itself. Attaching, when asked for, is
    // done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.supermart_home_top_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupermartHomeTopMenuLayoutBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that isn't a LinearLayout throws
      // ClassCastException before any missing child could be reported.
      LinearLayout martHeaderMenu = (LinearLayout) rootView;

      id = R.id.menu_bought_before;
      FrameLayout menuBoughtBefore = ViewBindings.findChildViewById(rootView, id);
      if (menuBoughtBefore == null) {
        break missingId;
      }

      id = R.id.menu_category;
      FrameLayout menuCategory = ViewBindings.findChildViewById(rootView, id);
      if (menuCategory == null) {
        break missingId;
      }

      id = R.id.menu_search;
      FrameLayout menuSearch = ViewBindings.findChildViewById(rootView, id);
      if (menuSearch == null) {
        break missingId;
      }

      // Checked last: if an earlier menu id is missing, this id is never looked up and the error
      // names that earlier id.
      id = R.id.supermart_home_top_menu_bought_before;
      TextView supermartHomeTopMenuBoughtBefore = ViewBindings.findChildViewById(rootView, id);
      if (supermartHomeTopMenuBoughtBefore == null) {
        break missingId;
      }

      return new SupermartHomeTopMenuLayoutBinding((LinearLayout) rootView, martHeaderMenu,
          menuBoughtBefore, menuCategory, menuSearch, supermartHomeTopMenuBoughtBefore);
    }
    // Turns the failing numeric id into its resource name, for example the one for menu_category
    // if that lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
