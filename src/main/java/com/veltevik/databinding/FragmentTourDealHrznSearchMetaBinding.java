/*
 * Binds the views of one inflated layout to typed, final fields so that callers need no lookups by
 * id. The two inflate methods build the view tree and pass its root to bind. bind looks up every
 * required child in a fixed order and hands them all to the constructor. If any child is missing,
 * bind throws instead of returning a partly filled object.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.R;
import com.veltevik.view.TouchHandleRecyclerView;

public final class FragmentTourDealHrznSearchMetaBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout btnMap;

  @NonNull
  public final ImageButton btnToolbarBack;

  @NonNull
  public final ImageView dateArrow;

  @NonNull
  public final TouchHandleRecyclerView filterList;

  @NonNull
  public final RelativeLayout layoutDate;

  @NonNull
  public final RelativeLayout layoutFilter;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final RelativeLayout layoutLocate;

  @NonNull
  public final RelativeLayout layoutOrder;

  @NonNull
  public final LinearLayout layoutProductFilter;

  @NonNull
  public final ProgressBar progressHorizontal;

  @NonNull
  public final View searchDivider;

  @NonNull
  public final TextView textviewDate;

  @NonNull
  public final TextView textviewFilter;

  @NonNull
  public final TextView textviewLocate;

  @NonNull
  public final TextView textviewOrder;

  @NonNull
  public final View viewFilterOn;

  @NonNull
  public final View viewOrderOn;

  /**
   * Stores the references as given and checks nothing, so callers other than bind must supply
   * non-null views taken from the same tree.
   */
  public FragmentTourDealHrznSearchMetaBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout btnMap, @NonNull ImageButton btnToolbarBack, @NonNull ImageView dateArrow,
      @NonNull TouchHandleRecyclerView filterList, @NonNull RelativeLayout layoutDate,
      @NonNull RelativeLayout layoutFilter, @NonNull LinearLayout layoutInfo,
      @NonNull RelativeLayout layoutLocate, @NonNull RelativeLayout layoutOrder,
      @NonNull LinearLayout layoutProductFilter, @NonNull ProgressBar progressHorizontal,
      @NonNull View searchDivider, @NonNull TextView textviewDate, @NonNull TextView textviewFilter,
      @NonNull TextView textviewLocate, @NonNull TextView textviewOrder,
      @NonNull View viewFilterOn, @NonNull View viewOrderOn) {
    this.rootView = rootView;
    this.btnMap = btnMap;
    this.btnToolbarBack = btnToolbarBack;
    this.dateArrow = dateArrow;
    this.filterList = filterList;
    this.layoutDate = layoutDate;
    this.layoutFilter = layoutFilter;
    this.layoutInfo = layoutInfo;
    this.layoutLocate = layoutLocate;
    this.layoutOrder = layoutOrder;
    this.layoutProductFilter = layoutProductFilter;
    this.progressHorizontal = progressHorizontal;
    this.searchDivider = searchDivider;
    this.textviewDate = textviewDate;
    this.textviewFilter = textviewFilter;
    this.textviewLocate = textviewLocate;
    this.textviewOrder = textviewOrder;
    this.viewFilterOn = viewFilterOn;
    this.viewOrderOn = viewOrderOn;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the layout's own root, not the parent it may have been added to, so callers get the
    // top of this layout's tree.
    return rootView;
  }

  @NonNull
  public static FragmentTourDealHrznSearchMetaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no parent to build LayoutParams from, so
    // the caller must set them when it adds the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTourDealHrznSearchMetaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the call returns the layout root rather than the
    // parent; with a non-null parent, the root still gets LayoutParams generated by that parent.
    View root = inflater.inflate(R.layout.fragment_tour_deal_hrzn_search_meta, parent, false);
    // The caller must pass a non-null parent whenever attachToParent is true, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a missing view fails at inflation time rather than on first
    // use.
    return bind(root);
  }

  @NonNull
  public static FragmentTourDealHrznSearchMetaBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be named in the exception.
    int id;
    // Each break leaves the block with id still holding the lookup that failed. For example, if
    // btn_map is found but btn_toolbar_back is not, control reaches the throw with id equal to
    // R.id.btn_toolbar_back.
    missingId: {
      id = R.id.btn_map;
      // The lookup searches the views below rootView, and the found view is cast to the type of
      // the variable it is assigned to.
      LinearLayout btnMap = ViewBindings.findChildViewById(rootView, id);
      if (btnMap == null) {
        break missingId;
      }

      id = R.id.btn_toolbar_back;
      ImageButton btnToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (btnToolbarBack == null) {
        break missingId;
      }

      id = R.id.date_arrow;
      ImageView dateArrow = ViewBindings.findChildViewById(rootView, id);
      if (dateArrow == null) {
        break missingId;
      }

      id = R.id.filter_list;
      // A view with this id that is not a TouchHandleRecyclerView fails the cast and throws
      // ClassCastException, not the missing-view exception.
      TouchHandleRecyclerView filterList = ViewBindings.findChildViewById(rootView, id);
      if (filterList == null) {
        break missingId;
      }

      id = R.id.layout_date;
      RelativeLayout layoutDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutDate == null) {
        break missingId;
      }

      id = R.id.layout_filter;
      RelativeLayout layoutFilter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilter == null) {
        break missingId;
      }

      id = R.id.layout_info;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layout_locate;
      RelativeLayout layoutLocate = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocate == null) {
        break missingId;
      }

      id = R.id.layout_order;
      RelativeLayout layoutOrder = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrder == null) {
        break missingId;
      }

      id = R.id.layout_product_filter;
      LinearLayout layoutProductFilter = ViewBindings.findChildViewById(rootView, id);
      if (layoutProductFilter == null) {
        break missingId;
      }

      id = R.id.progress_horizontal;
      ProgressBar progressHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (progressHorizontal == null) {
        break missingId;
      }

      id = R.id.search_divider;
      // Declared as a plain View, so any widget type with this id is accepted.
      View searchDivider = ViewBindings.findChildViewById(rootView, id);
      if (searchDivider == null) {
        break missingId;
      }

      id = R.id.textview_date;
      TextView textviewDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewDate == null) {
        break missingId;
      }

      id = R.id.textview_filter;
      TextView textviewFilter = ViewBindings.findChildViewById(rootView, id);
      if (textviewFilter == null) {
        break missingId;
      }

      id = R.id.textview_locate;
      TextView textviewLocate = ViewBindings.findChildViewById(rootView, id);
      if (textviewLocate == null) {
        break missingId;
      }

      id = R.id.textview_order;
      TextView textviewOrder = ViewBindings.findChildViewById(rootView, id);
      if (textviewOrder == null) {
        break missingId;
      }

      id = R.id.view_filter_on;
      View viewFilterOn = ViewBindings.findChildViewById(rootView, id);
      if (viewFilterOn == null) {
        break missingId;
      }

      id = R.id.view_order_on;
      View viewOrderOn = ViewBindings.findChildViewById(rootView, id);
      if (viewOrderOn == null) {
        break missingId;
      }

      // This line is reached only when all eighteen lookups succeed. The cast means a layout whose
      // root is not a CoordinatorLayout throws ClassCastException even though every child was
      // found.
      return new FragmentTourDealHrznSearchMetaBinding((CoordinatorLayout) rootView, btnMap,
          btnToolbarBack, dateArrow, filterList, layoutDate, layoutFilter, layoutInfo,
          layoutLocate, layoutOrder, layoutProductFilter, progressHorizontal, searchDivider,
          textviewDate, textviewFilter, textviewLocate, textviewOrder, viewFilterOn, viewOrderOn);
    }
    // Converts the numeric id into its package:type/entry resource name so that the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is used so that a missing required view fails the same way as
    // dereferencing a null field would.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
