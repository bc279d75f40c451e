/*
 * Binds the wish_list_gap_dummy layout, whose RelativeLayout root holds one required child view,
 * to typed fields. inflate creates the tree and passes its root to bind, which looks up that child
 * by id and throws if it is absent.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class WishListGapDummyBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Typed as plain View, so a view of any class is accepted at this id.
   */
  @NonNull
  public final View wishDummyView;

  public WishListGapDummyBinding(@NonNull RelativeLayout rootView,
      @NonNull View wishDummyView) {
    this.rootView = rootView;
    this.wishDummyView = wishDummyView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WishListGapDummyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WishListGapDummyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent but not attached, so bind gets this layout's root; attaching,
    // when requested, needs a non-null parent.
    View root = inflater.inflate(R.layout.wish_list_gap_dummy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WishListGapDummyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.wish_dummy_view;
      View wishDummyView = ViewBindings.findChildViewById(rootView, id);
      if (wishDummyView == null) {
        break missingId;
      }

      // The RelativeLayout cast fails with ClassCastException if bind is given a root of another
      // type.
      return new WishListGapDummyBinding((RelativeLayout) rootView, wishDummyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
