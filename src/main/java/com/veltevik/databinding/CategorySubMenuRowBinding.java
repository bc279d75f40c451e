/*
 * Binds the category_sub_menu_row layout: a RelativeLayout row with a sub-menu title TextView plus
 * an admon container, icon and title. The inflate overloads build the tree and hand its root to
 * bind, which finds all four descendants by id in a fixed order and stores them in final fields,
 * or throws a NullPointerException naming the first one not found.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.R;

public final class CategorySubMenuRowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout admonContainer;

  @NonNull
  public final ImageView admonIcon;

  @NonNull
  public final TextView admonTitle;

  @NonNull
  public final TextView categorySubMenuTitle;

  public CategorySubMenuRowBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout admonContainer, @NonNull ImageView admonIcon,
      @NonNull TextView admonTitle, @NonNull TextView categorySubMenuTitle) {
    this.rootView = rootView;
    this.admonContainer = admonContainer;
    this.admonIcon = admonIcon;
    this.admonTitle = admonTitle;
    this.categorySubMenuTitle = categorySubMenuTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategorySubMenuRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategorySubMenuRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the row takes layout params from parent; with attachToParent true,
    // addView needs a non-null parent.
    View root = inflater.inflate(R.layout.category_sub_menu_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategorySubMenuRowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run admon_container, admon_icon, admon_title, category_sub_menu_title. Example: a
    // layout lacking admon_icon passes the first check, breaks at the second with id on
    // admon_icon, and skips the last two.
    missingId: {
      id = R.id.admon_container;
      LinearLayout admonContainer = ViewBindings.findChildViewById(rootView, id);
      if (admonContainer == null) {
        break missingId;
      }

      id = R.id.admon_icon;
      ImageView admonIcon = ViewBindings.findChildViewById(rootView, id);
      if (admonIcon == null) {
        break missingId;
      }

      id = R.id.admon_title;
      TextView admonTitle = ViewBindings.findChildViewById(rootView, id);
      if (admonTitle == null) {
        break missingId;
      }

      id = R.id.category_sub_menu_title;
      TextView categorySubMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (categorySubMenuTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new CategorySubMenuRowBinding((RelativeLayout) rootView, admonContainer, admonIcon,
          admonTitle, categorySubMenuTitle);
    }
    // The resource name, not the raw int, is put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
