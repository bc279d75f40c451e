/*
 * Binds the store_carousel_holder layout, whose ConstraintLayout root also fills the container
 * field, plus a touch-handling recycler view and a title text. inflate builds the tree and passes
 * it to bind. bind looks up the two children in turn and throws for the first one missing.
 * rootView and container therefore refer to the same object.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.CharacterWrapTextView;
import com.veltevik.view.TouchHandleRecyclerView;

public final class StoreCarouselHolderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TouchHandleRecyclerView recyclerView;

  @NonNull
  public final CharacterWrapTextView title;

  public StoreCarouselHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TouchHandleRecyclerView recyclerView,
      @NonNull CharacterWrapTextView title) {
    this.rootView = rootView;
    this.container = container;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreCarouselHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent lends layout params only; attaching happens through addView. So parent must be non-null
   * when attachToParent is true.
   */
  @NonNull
  public static StoreCarouselHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.store_carousel_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreCarouselHolderBinding bind(@NonNull View rootView) {
    int id;
    // The container cast runs before any lookup, so a root that is not a ConstraintLayout fails
    // with ClassCastException rather than the missing-view error.
    missingId: {
      // The root view itself serves as the container.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.recycler_view;
      TouchHandleRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      CharacterWrapTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as container.
      return new StoreCarouselHolderBinding((ConstraintLayout) rootView, container, recyclerView,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
