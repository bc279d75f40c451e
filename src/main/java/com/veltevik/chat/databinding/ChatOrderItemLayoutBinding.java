/*
 * Binds chat_order_item_layout, a LinearLayout holding a RecyclerView and four TextViews, to an
 * object with one final field per view. Calls flow from either inflate overload into bind. bind
 * searches for the five child IDs in a fixed order and constructs the binding only if every one is
 * found. Otherwise it throws with the resource name of the first ID that was not found.
 */
package com.veltevik.chat.databinding;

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

import com.veltevik.chat.R;

public final class ChatOrderItemLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvOrderProducts;

  @NonNull
  public final TextView tvFooter;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvOrderDate;

  @NonNull
  public final TextView tvOrderNo;

  public ChatOrderItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvOrderProducts, @NonNull TextView tvFooter,
      @NonNull TextView tvHeader, @NonNull TextView tvOrderDate, @NonNull TextView tvOrderNo) {
    this.rootView = rootView;
    this.rvOrderProducts = rvOrderProducts;
    this.tvFooter = tvFooter;
    this.tvHeader = tvHeader;
    this.tvOrderDate = tvOrderDate;
    this.tvOrderNo = tvOrderNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatOrderItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatOrderItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the item's own root for bind. The parent,
    // if any, contributes layout parameters only.
    View root = inflater.inflate(R.layout.chat_order_item_layout, parent, false);
    // Attaching requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatOrderItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out here, leaving id at that lookup's ID. For example, a tree
    // lacking tvHeader stops after rvOrderProducts and tvFooter succeed, and the message names
    // tvHeader.
    missingId: {
      id = R.id.rvOrderProducts;
      RecyclerView rvOrderProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvOrderProducts == null) {
        break missingId;
      }

      id = R.id.tvFooter;
      TextView tvFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvFooter == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvOrderDate;
      TextView tvOrderDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDate == null) {
        break missingId;
      }

      id = R.id.tvOrderNo;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      // All five lookups have succeeded at this point. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ChatOrderItemLayoutBinding((LinearLayout) rootView, rvOrderProducts, tvFooter,
          tvHeader, tvOrderDate, tvOrderNo);
    }
    // The resource name of the unmatched ID makes the exception identify which view the tree
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
