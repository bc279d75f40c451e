/*
 * Binds the replay_info_contents_item layout, a CardView root holding one deal RecyclerView. bind
 * succeeds only when that child exists, and inflate always passes the new root through bind.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.R;

public final class ReplayInfoContentsItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final RecyclerView dealRecyclerview;

  public ReplayInfoContentsItemBinding(@NonNull CardView rootView,
      @NonNull RecyclerView dealRecyclerview) {
    this.rootView = rootView;
    this.dealRecyclerview = dealRecyclerview;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReplayInfoContentsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReplayInfoContentsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached on purpose, so that bind sees the CardView root and not the parent.
    // Attaching happens by hand on the next line.
    View root = inflater.inflate(R.layout.replay_info_contents_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReplayInfoContentsItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // With a single required child, a failed lookup always reports deal_recyclerview.
    missingId: {
      id = R.id.deal_recyclerview;
      RecyclerView dealRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (dealRecyclerview == null) {
        break missingId;
      }

      // The root must be a CardView, since this cast throws ClassCastException for any other top
      // element.
      return new ReplayInfoContentsItemBinding((CardView) rootView, dealRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
