/*
 * Binds the tpin_sort_order_list_item layout. A ConstraintLayout root holds a sort-order button
 * text, a count prefix and total count, a divider, and a view-type switch image inside its own
 * LinearLayout. inflate always hands the inflated root to bind. bind resolves the six children in
 * a fixed order and throws on the first one missing, so a binding exists only when all six are
 * present.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class TpinSortOrderListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSortOrder;

  @NonNull
  public final TextView countExprPrefix;

  @NonNull
  public final TextView totalCount;

  /**
   * Typed as plain View, so any view class carrying this id satisfies bind.
   */
  @NonNull
  public final View viewTypeDivider;

  @NonNull
  public final ImageView viewTypeSwitch;

  @NonNull
  public final LinearLayout viewTypeSwitchLayout;

  public TpinSortOrderListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSortOrder, @NonNull TextView countExprPrefix,
      @NonNull TextView totalCount, @NonNull View viewTypeDivider,
      @NonNull ImageView viewTypeSwitch, @NonNull LinearLayout viewTypeSwitchLayout) {
    this.rootView = rootView;
    this.btnSortOrder = btnSortOrder;
    this.countExprPrefix = countExprPrefix;
    this.totalCount = totalCount;
    this.viewTypeDivider = viewTypeDivider;
    this.viewTypeSwitch = viewTypeSwitch;
    this.viewTypeSwitchLayout = viewTypeSwitchLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TpinSortOrderListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the item detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TpinSortOrderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflated ConstraintLayout is returned, not parent. attachToParent
    // true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.tpin_sort_order_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TpinSortOrderListItemBinding bind(@NonNull View rootView) {
    // The id of the first missing child is reported in the exception below.
    int id;
    // A break skips the constructor call and jumps to the throw with id set to the child that was
    // not found.
    missingId: {
      id = R.id.btn_sort_order;
      // findChildViewById is generic, so a view with this id but another class throws
      // ClassCastException here rather than being reported as missing.
      TextView btnSortOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnSortOrder == null) {
        break missingId;
      }

      id = R.id.count_expr_prefix;
      TextView countExprPrefix = ViewBindings.findChildViewById(rootView, id);
      if (countExprPrefix == null) {
        break missingId;
      }

      id = R.id.total_count;
      TextView totalCount = ViewBindings.findChildViewById(rootView, id);
      if (totalCount == null) {
        break missingId;
      }

      id = R.id.view_type_divider;
      View viewTypeDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewTypeDivider == null) {
        break missingId;
      }

      id = R.id.view_type_switch;
      // Requesting ImageView accepts any subclass of it, but a plain View with this id would fail
      // the cast on this line.
      ImageView viewTypeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (viewTypeSwitch == null) {
        break missingId;
      }

      id = R.id.view_type_switch_layout;
      LinearLayout viewTypeSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewTypeSwitchLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new TpinSortOrderListItemBinding((ConstraintLayout) rootView, btnSortOrder,
          countExprPrefix, totalCount, viewTypeDivider, viewTypeSwitch, viewTypeSwitchLayout);
    }
    // If only total_count is absent, the message ends in id/total_count, in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
