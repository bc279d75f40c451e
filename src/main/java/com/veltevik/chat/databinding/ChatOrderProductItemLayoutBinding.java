/*
 * Binds chat_order_product_item_layout, a LinearLayout with one ImageView and four TextViews, to
 * an object holding a final reference to each. Inflation and binding follow one path: an inflate
 * overload builds the tree and bind locates the children by ID. bind returns the binding only when
 * all five are present. If any is absent, it throws with that view's resource name and no instance
 * is returned.
 */
package com.veltevik.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.chat.R;

public final class ChatOrderProductItemLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvChat;

  @NonNull
  public final TextView tvOptions;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the views as given, without checks. Going through bind ensures that each one is non-null
   * and belongs to the same tree.
   */
  public ChatOrderProductItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivImage, @NonNull TextView tvChat, @NonNull TextView tvOptions,
      @NonNull TextView tvState, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvChat = tvChat;
    this.tvOptions = tvOptions;
    this.tvState = tvState;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatOrderProductItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatOrderProductItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here makes inflate return the item root, which bind then searches. Attaching,
    // when requested, is done afterwards via addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_order_product_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatOrderProductItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The first missing view ends the search through this labeled block. id then names it, and
    // later IDs are not looked up.
    missingId: {
      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvChat;
      TextView tvChat = ViewBindings.findChildViewById(rootView, id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.tvOptions;
      TextView tvOptions = ViewBindings.findChildViewById(rootView, id);
      if (tvOptions == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root that is not a LinearLayout throws
      // ClassCastException.
      return new ChatOrderProductItemLayoutBinding((LinearLayout) rootView, ivImage, tvChat,
          tvOptions, tvState, tvTitle);
    }
    // The error message uses the resource name of the ID held when the block was left, which is
    // the first view the tree did not contain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
