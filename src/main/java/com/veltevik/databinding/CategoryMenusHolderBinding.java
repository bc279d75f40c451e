/*
 * Wraps the category_menus_holder layout: bind looks up a RecyclerView and a title TextView under
 * the LinearLayout root and keeps them in final fields. Both inflate overloads build the tree and
 * end in bind, which throws a NullPointerException naming the first absent id.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.R;

public final class CategoryMenusHolderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final TextView tvTitle;

  public CategoryMenusHolderBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvCategory, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvCategory = rvCategory;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryMenusHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryMenusHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; attaching is done below,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.category_menus_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryMenusHolderBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id being checked, so a break leaves it on the missing view; with rv_category
    // absent, tv_title is never searched and the message names rv_category.
    missingId: {
      id = R.id.rv_category;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CategoryMenusHolderBinding((LinearLayout) rootView, rvCategory, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
