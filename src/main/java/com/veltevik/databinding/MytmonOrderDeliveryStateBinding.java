/*
 * Binds the view tree of R.layout.mytmon_order_delivery_state, whose root is a
 * ContentPreviewLayout, and exposes its buttons, count texts, borders, labels and the rvDelivery
 * RecyclerView as final fields. inflate creates the tree and hands it to bind. bind looks up each
 * required child by ID in a fixed order and either returns a filled binding or throws, naming the
 * first child it could not find. No adapter is attached to rvDelivery here, since bind only
 * locates it.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.mytmon.ContentPreviewLayout;

public final class MytmonOrderDeliveryStateBinding implements ViewBinding {
  /**
   * The fully qualified type is the same ContentPreviewLayout class that is imported and returned
   * by getRoot.
   */
  public final com.veltevik.mytmon.ContentPreviewLayout rootView;

  @NonNull
  public final LinearLayout btnAvailableTicket;

  @NonNull
  public final LinearLayout btnClaimHistory;

  @NonNull
  public final ConstraintLayout containerContent;

  @NonNull
  public final View horizontalBorder;

  @NonNull
  public final TextView labelDescription;

  @NonNull
  public final RecyclerView rvDelivery;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvAvailableTicketCount;

  @NonNull
  public final TextView tvClaimCount;

  @NonNull
  public final View verticalBorder;

  /**
   * Only assigns references and validates nothing, so direct callers must pass views taken from
   * the matching layout.
   */
  public MytmonOrderDeliveryStateBinding(@NonNull ContentPreviewLayout rootView,
      @NonNull LinearLayout btnAvailableTicket, @NonNull LinearLayout btnClaimHistory,
      @NonNull ConstraintLayout containerContent, @NonNull View horizontalBorder,
      @NonNull TextView labelDescription, @NonNull RecyclerView rvDelivery, @NonNull TextView title,
      @NonNull TextView tvAvailableTicketCount, @NonNull TextView tvClaimCount,
      @NonNull View verticalBorder) {
    this.rootView = rootView;
    this.btnAvailableTicket = btnAvailableTicket;
    this.btnClaimHistory = btnClaimHistory;
    this.containerContent = containerContent;
    this.horizontalBorder = horizontalBorder;
    this.labelDescription = labelDescription;
    this.rvDelivery = rvDelivery;
    this.title = title;
    this.tvAvailableTicketCount = tvAvailableTicketCount;
    this.tvClaimCount = tvClaimCount;
    this.verticalBorder = verticalBorder;
  }

  @Override
  @NonNull
  public ContentPreviewLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MytmonOrderDeliveryStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MytmonOrderDeliveryStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent with attachToRoot false, so the inflater can derive the root's layout params
    // from parent yet still returns the inflated root itself for bind.
    View root = inflater.inflate(R.layout.mytmon_order_delivery_state, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MytmonOrderDeliveryStateBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup exits this block early and leaves id set to the missing ID, so the
    // lookups after it are never attempted.
    missingId: {
      id = R.id.btn_available_ticket;
      LinearLayout btnAvailableTicket = ViewBindings.findChildViewById(rootView, id);
      if (btnAvailableTicket == null) {
        break missingId;
      }

      id = R.id.btn_claim_history;
      LinearLayout btnClaimHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnClaimHistory == null) {
        break missingId;
      }

      id = R.id.container_content;
      ConstraintLayout containerContent = ViewBindings.findChildViewById(rootView, id);
      if (containerContent == null) {
        break missingId;
      }

      id = R.id.horizontal_border;
      View horizontalBorder = ViewBindings.findChildViewById(rootView, id);
      if (horizontalBorder == null) {
        break missingId;
      }

      id = R.id.label_description;
      TextView labelDescription = ViewBindings.findChildViewById(rootView, id);
      if (labelDescription == null) {
        break missingId;
      }

      id = R.id.rv_delivery;
      RecyclerView rvDelivery = ViewBindings.findChildViewById(rootView, id);
      if (rvDelivery == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_available_ticket_count;
      TextView tvAvailableTicketCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableTicketCount == null) {
        break missingId;
      }

      id = R.id.tv_claim_count;
      TextView tvClaimCount = ViewBindings.findChildViewById(rootView, id);
      if (tvClaimCount == null) {
        break missingId;
      }

      id = R.id.vertical_border;
      View verticalBorder = ViewBindings.findChildViewById(rootView, id);
      if (verticalBorder == null) {
        break missingId;
      }

      // The bound root must be a ContentPreviewLayout. Any other root type fails here with
      // ClassCastException instead of the missing-view exception.
      return new MytmonOrderDeliveryStateBinding((ContentPreviewLayout) rootView,
          btnAvailableTicket, btnClaimHistory, containerContent, horizontalBorder, labelDescription,
          rvDelivery, title, tvAvailableTicketCount, tvClaimCount, verticalBorder);
    }
    // Builds the error text from the resource name of id. For example, if tv_claim_count is
    // absent, the message names that entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
