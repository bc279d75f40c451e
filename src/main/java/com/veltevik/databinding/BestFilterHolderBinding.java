/*
 * Holds typed references to the views of the best_filter_holder layout, so callers reach them
 * through fields instead of repeated id lookups. Both inflate overloads build the view tree and
 * pass it to bind. bind looks up each required child by id in a fixed order and builds the binding
 * only when every one is found. The separator child is wrapped in its own DummyGrayItemBinding. A
 * missing child stops the build with a NullPointerException that names its resource id. All fields
 * are final, so one binding always describes the same view tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class BestFilterHolderBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the incoming view to LinearLayout only after every child lookup
   * succeeds, so a root of another type fails there with ClassCastException.
   */
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerView2depth;

  @NonNull
  public final RelativeLayout view1depth;

  @NonNull
  public final LinearLayout view2depth;

  @NonNull
  public final RelativeLayout viewRefresh;

  /**
   * Held as a nested binding rather than a raw view, so the included layout's own children are
   * reachable through it.
   */
  @NonNull
  public final DummyGrayItemBinding viewTopSeparator;

  @NonNull
  public final ImageView viewTypeSwitch;

  @NonNull
  public final LinearLayout viewTypeSwitchLayout;

  /**
   * Stores the references as given without checking them; bind is the path that guarantees every
   * one is non-null.
   */
  public BestFilterHolderBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerView2depth, @NonNull RelativeLayout view1depth,
      @NonNull LinearLayout view2depth, @NonNull RelativeLayout viewRefresh,
      @NonNull DummyGrayItemBinding viewTopSeparator, @NonNull ImageView viewTypeSwitch,
      @NonNull LinearLayout viewTypeSwitchLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.recyclerView2depth = recyclerView2depth;
    this.view1depth = view1depth;
    this.view2depth = view2depth;
    this.viewRefresh = viewRefresh;
    this.viewTopSeparator = viewTopSeparator;
    this.viewTypeSwitch = viewTypeSwitch;
    this.viewTypeSwitchLayout = viewTypeSwitchLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BestFilterHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes from XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BestFilterHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, even when a parent is given. The parent still supplies layout
    // params, and attaching by hand below keeps the returned view the layout root, which bind
    // needs.
    View root = inflater.inflate(R.layout.best_filter_holder, parent, false);
    // Passing true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BestFilterHolderBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so that after a break the error names the exact view that was
    // missing.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below, so reaching the
    // return inside means all eight children were found.
    missingId: {
      id = R.id.recycler_view;
      // Searches the descendants of rootView and returns null when none has this id. The generic
      // return means a child of another class fails with ClassCastException on assignment.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_2depth;
      RecyclerView recyclerView2depth = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView2depth == null) {
        break missingId;
      }

      id = R.id.view_1depth;
      RelativeLayout view1depth = ViewBindings.findChildViewById(rootView, id);
      if (view1depth == null) {
        break missingId;
      }

      id = R.id.view_2depth;
      LinearLayout view2depth = ViewBindings.findChildViewById(rootView, id);
      if (view2depth == null) {
        break missingId;
      }

      id = R.id.view_refresh;
      RelativeLayout viewRefresh = ViewBindings.findChildViewById(rootView, id);
      if (viewRefresh == null) {
        break missingId;
      }

      id = R.id.view_top_separator;
      // Looked up as a plain View because it is the root of an included layout, which the nested
      // bind casts and checks itself.
      View viewTopSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewTopSeparator == null) {
        break missingId;
      }
      // Can throw on its own if the included layout lacks one of its required children.
      DummyGrayItemBinding binding_viewTopSeparator = DummyGrayItemBinding.bind(viewTopSeparator);

      id = R.id.view_type_switch;
      ImageView viewTypeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (viewTypeSwitch == null) {
        break missingId;
      }

      id = R.id.view_type_switch_layout;
      LinearLayout viewTypeSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewTypeSwitchLayout == null) {
        break missingId;
      }

      return new BestFilterHolderBinding((LinearLayout) rootView, recyclerView, recyclerView2depth,
          view1depth, view2depth, viewRefresh, binding_viewTopSeparator, viewTypeSwitch,
          viewTypeSwitchLayout);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
