/*
 * Binds the "more" row layout: a divider, a more TextView, a moreButton ImageView and a nested
 * ConstraintLayout named moreLayout under a ConstraintLayout root. inflate builds the tree from
 * R.layout.offline_pay_article_list_more and hands the root to bind. bind looks up the four
 * children in order and throws a NullPointerException naming the first one that is absent.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class OfflinePayArticleListMoreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView more;

  @NonNull
  public final ImageView moreButton;

  /**
   * Unlike the container in the item bindings, this is a separate child found by its own ID, not
   * the root.
   */
  @NonNull
  public final ConstraintLayout moreLayout;

  public OfflinePayArticleListMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull TextView more, @NonNull ImageView moreButton,
      @NonNull ConstraintLayout moreLayout) {
    this.rootView = rootView;
    this.divider = divider;
    this.more = more;
    this.moreButton = moreButton;
    this.moreLayout = moreLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflinePayArticleListMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflinePayArticleListMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.offline_pay_article_list_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks divider, more, moreButton and moreLayout in that order. If more and moreLayout are both
   * missing, the message names more, since the block is left at the second check.
   */
  @NonNull
  public static OfflinePayArticleListMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.more;
      TextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.moreButton;
      ImageView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.moreLayout;
      // Needs a ConstraintLayout under this ID; another view class here throws ClassCastException
      // rather than reporting a missing view.
      ConstraintLayout moreLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreLayout == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup succeeded.
      return new OfflinePayArticleListMoreBinding((ConstraintLayout) rootView, divider, more,
          moreButton, moreLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
