/*
 * Wraps a view inflated from live_chat_deal_bottom_sheet, a ConstraintLayout root, in typed
 * references to its close button, title area, title text, deal list and an inner root layout.
 * inflate creates the view and passes it to bind, which resolves the five children by id in a
 * fixed order. The first child that is absent makes bind throw a NullPointerException naming its
 * id, so a built instance has every field set.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class LiveChatDealBottomSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button close;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final RecyclerView recyclerViewDeals;

  @NonNull
  public final TextView title;

  /**
   * A ConstraintLayout found by id beneath the root, so it is a different view from rootView
   * despite its name.
   */
  @NonNull
  public final ConstraintLayout viewRoot;

  /**
   * Stores the references unchecked; bind is the path that ensures they are non-null.
   */
  public LiveChatDealBottomSheetBinding(@NonNull ConstraintLayout rootView, @NonNull Button close,
      @NonNull ConstraintLayout layoutTitle, @NonNull RecyclerView recyclerViewDeals,
      @NonNull TextView title, @NonNull ConstraintLayout viewRoot) {
    this.rootView = rootView;
    this.close = close;
    this.layoutTitle = layoutTitle;
    this.recyclerViewDeals = recyclerViewDeals;
    this.title = title;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveChatDealBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveChatDealBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a non-null parent only shapes the root's LayoutParams; the flag
    // below decides on attaching.
    View root = inflater.inflate(R.layout.live_chat_deal_bottom_sheet, parent, false);
    // Adding the root when attachToParent is true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveChatDealBottomSheetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Each step sets id before its lookup, so on a break id names the failing child; a missing
      // recycler_view_deals leaves id at R.id.recycler_view_deals.
      id = R.id.close;
      Button close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.layout_title;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view_deals;
      RecyclerView recyclerViewDeals = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDeals == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Looked up like the rest, so a layout without a view_root id fails here instead of using
      // the root.
      id = R.id.view_root;
      ConstraintLayout viewRoot = ViewBindings.findChildViewById(rootView, id);
      if (viewRoot == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root cast throws ClassCastException if
      // the view is not a ConstraintLayout.
      return new LiveChatDealBottomSheetBinding((ConstraintLayout) rootView, close, layoutTitle,
          recyclerViewDeals, title, viewRoot);
    }
    // The int id becomes its package:id/name resource name for the message, and only the first
    // missing id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
