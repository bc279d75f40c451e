/*
 * Binds the view_like_for_wish_count layout: a ConstraintLayout root with a TextView under
 * wishCount and a LikeForWishView under wishToggle. inflate builds the tree detached, optionally
 * adds it to parent, and bind resolves the two children in that order. If either is absent, bind
 * throws a NullPointerException naming the first id not found.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.LikeForWishView;

/**
 * wish count (좋아요 갯수를 표시하는 뷰)
 **/
public final class ViewLikeForWishCountBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView wishCount;

  /**
   * Holds the same instance as root, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout wishCountContainer;

  @NonNull
  public final LikeForWishView wishToggle;

  public ViewLikeForWishCountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView wishCount, @NonNull ConstraintLayout wishCountContainer,
      @NonNull LikeForWishView wishToggle) {
    this.root = rootView;
    this.wishCount = wishCount;
    this.wishCountContainer = wishCountContainer;
    this.wishToggle = wishToggle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewLikeForWishCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLikeForWishCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_like_for_wish_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLikeForWishCountBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up, for the error message
    int id;
    missingId: {
      id = R.id.wishCount;
      TextView wishCount = ViewBindings.findChildViewById(rootView, id);
      if (wishCount == null) {
        break missingId;
      }

      // No lookup is done for the container: the root itself is used, cast to ConstraintLayout, so
      // a root of another type throws ClassCastException here rather than breaking out.
      ConstraintLayout wishCountContainer = (ConstraintLayout) rootView;

      id = R.id.wishToggle;
      LikeForWishView wishToggle = ViewBindings.findChildViewById(rootView, id);
      if (wishToggle == null) {
        break missingId;
      }

      return new ViewLikeForWishCountBinding((ConstraintLayout) rootView, wishCount,
          wishCountContainer, wishToggle);
    }
    // id still holds whichever of wishCount or wishToggle was assigned last before the break, so
    // the message names the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
