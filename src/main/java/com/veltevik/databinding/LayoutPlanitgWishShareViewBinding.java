/*
 * Binds the share image and the toggle_container LikeForWishCountView of the
 * layout_planitg_wish_share_view layout to final fields. inflate builds the tree from that layout
 * and sends its root to bind. bind requires both children under the root and a RelativeLayout
 * root, and otherwise fails with an exception rather than returning a partial binding.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.LikeForWishCountView;

public final class LayoutPlanitgWishShareViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView share;

  @NonNull
  public final LikeForWishCountView toggleContainer;

  public LayoutPlanitgWishShareViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView share, @NonNull LikeForWishCountView toggleContainer) {
    this.rootView = rootView;
    this.share = share;
    this.toggleContainer = toggleContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlanitgWishShareViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlanitgWishShareViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with parent only shaping its LayoutParams. It is added to
    // parent below only if attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.layout_planitg_wish_share_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlanitgWishShareViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // After a break, id holds the first ID not found: with share present and toggle_container
    // absent, the exception names toggle_container.
    missingId: {
      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.toggle_container;
      LikeForWishCountView toggleContainer = ViewBindings.findChildViewById(rootView, id);
      if (toggleContainer == null) {
        break missingId;
      }

      return new LayoutPlanitgWishShareViewBinding((RelativeLayout) rootView, share,
          toggleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
