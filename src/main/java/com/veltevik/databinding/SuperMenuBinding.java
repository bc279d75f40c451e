/*
 * Binds the six required child views of the super_menu layout, whose root is a RelativeLayout. The
 * children are three AppCompatButton views, two ImageView views and the martCatLayer LinearLayout.
 * Both inflate overloads end in bind, and bind may also be given a view inflated by other code.
 * bind checks the children in declaration order and builds the instance only when all are found.
 * The first missing ID is reported in a NullPointerException.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

/**
 * Class for accessing views within the super_menu.xml layout file.
 *
 * This class holds references to each view in the layout for easy access.
 * It implements the ViewBinding interface.
 */
public final class SuperMenuBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to RelativeLayout, so a different root type
   * fails with ClassCastException.
   */
  public final RelativeLayout root;
  @NonNull
  public final AppCompatButton martCat3depth;
  @NonNull
  public final AppCompatButton martCat4depth;
  @NonNull
  public final ImageView martCatArrow;
  @NonNull
  public final ImageView martCatDivider;
  @NonNull
  public final LinearLayout martCatLayer;
  @NonNull
  public final AppCompatButton sortButton;

  /**
   * Assigns each argument to its field without checks. bind is the path that guarantees none of
   * them is null.
   */
  public SuperMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton martCat3depth, @NonNull AppCompatButton martCat4depth,
      @NonNull ImageView martCatArrow, @NonNull ImageView martCatDivider,
      @NonNull LinearLayout martCatLayer, @NonNull AppCompatButton sortButton) {
    this.root = rootView;
    this.martCat3depth = martCat3depth;
    this.martCat4depth = martCat4depth;
    this.martCatArrow = martCatArrow;
    this.martCatDivider = martCatDivider;
    this.martCatLayer = martCatLayer;
    this.sortButton = sortButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static SuperMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuperMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate with attachToRoot false returns the layout's own root, which bind expects. parent
    // only contributes layout parameters until addView attaches the view on request, and that step
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.super_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuperMenuBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks here, leaving id set to the view that was missing. The return
    // below is therefore reached only with all six views present.
    missingId: {
      id = R.id.mart_cat_3depth;
      // A view with this ID that is not an AppCompatButton fails at this assignment with
      // ClassCastException rather than yielding null.
      AppCompatButton martCat3depth = ViewBindings.findChildViewById(rootView, id);
      if (martCat3depth == null) {
        break missingId;
      }

      id = R.id.mart_cat_4depth;
      AppCompatButton martCat4depth = ViewBindings.findChildViewById(rootView, id);
      if (martCat4depth == null) {
        break missingId;
      }

      id = R.id.mart_cat_arrow;
      ImageView martCatArrow = ViewBindings.findChildViewById(rootView, id);
      if (martCatArrow == null) {
        break missingId;
      }

      id = R.id.mart_cat_divider;
      ImageView martCatDivider = ViewBindings.findChildViewById(rootView, id);
      if (martCatDivider == null) {
        break missingId;
      }

      id = R.id.mart_cat_layer;
      LinearLayout martCatLayer = ViewBindings.findChildViewById(rootView, id);
      if (martCatLayer == null) {
        break missingId;
      }

      id = R.id.sort_button;
      AppCompatButton sortButton = ViewBindings.findChildViewById(rootView, id);
      if (sortButton == null) {
        break missingId;
      }

      return new SuperMenuBinding((RelativeLayout) rootView, martCat3depth, martCat4depth,
          martCatArrow, martCatDivider, martCatLayer, sortButton);
    }
    // Converts the stored ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
