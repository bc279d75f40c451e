/*
 * Binds the chat_image_grid_item_layout resource: a SquareFrameLayout root with two ImageViews and
 * a plain View. inflate creates the layout and passes its root to bind. bind finds the three
 * children in order and throws on the first one missing.
 */
package com.veltevik.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.chat.R;
import com.veltevik.chat.utils.imagepicker.SquareFrameLayout;

public final class ChatImageGridItemLayoutBinding implements ViewBinding {
  /**
   * Typed as SquareFrameLayout, so getRoot hands callers that class directly.
   */
  @NonNull
  public final SquareFrameLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivSelected;

  /**
   * Held as a plain View, so any view class with the id vSelected satisfies bind; unlike the two
   * ImageView lookups, this one cannot throw ClassCastException.
   */
  @NonNull
  public final View vSelected;

  public ChatImageGridItemLayoutBinding(@NonNull SquareFrameLayout rootView,
      @NonNull ImageView ivImage, @NonNull ImageView ivSelected, @NonNull View vSelected) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivSelected = ivSelected;
    this.vSelected = vSelected;
  }

  @Override
  @NonNull
  public SquareFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatImageGridItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatImageGridItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the item's container as parent lets the root's layout attributes resolve against
    // that container even when attachToParent is false.
    View root = inflater.inflate(R.layout.chat_image_grid_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatImageGridItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run ivImage, ivSelected, vSelected; the first null ends binding and decides which id
    // the error names.
    missingId: {
      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.vSelected;
      View vSelected = ViewBindings.findChildViewById(rootView, id);
      if (vSelected == null) {
        break missingId;
      }

      // The root is cast to SquareFrameLayout, so handing bind a view of any other class fails
      // here, after all three children are found.
      return new ChatImageGridItemLayoutBinding((SquareFrameLayout) rootView, ivImage, ivSelected,
          vSelected);
    }
    // For example, if only vSelected is absent, id ends as R.id.vSelected and the message ends in
    // "id/vSelected".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
