/*
 * Binds the article-item layout, whose ConstraintLayout root also serves as the container field,
 * plus an expand ImageView and a title TextView. inflate creates the tree from
 * R.layout.offline_pay_article_item and passes its root to bind. bind fails with a
 * NullPointerException naming the first missing child.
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

public final class OfflinePayArticleItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind assigns the one cast root to both fields.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView expand;

  @NonNull
  public final TextView title;

  public OfflinePayArticleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView expand, @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.expand = expand;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflinePayArticleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflinePayArticleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.offline_pay_article_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast to ConstraintLayout runs before any lookup, so a root of another type throws
   * ClassCastException even when both children exist. If expand is missing, id is R.id.expand at
   * the break and title is not checked.
   */
  @NonNull
  public static OfflinePayArticleItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      // The root view itself is the container.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.expand;
      ImageView expand = ViewBindings.findChildViewById(rootView, id);
      if (expand == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new OfflinePayArticleItemBinding((ConstraintLayout) rootView, container, expand, title);
    }
    // Only R.id.expand or R.id.title can reach this point, since the root is never looked up by
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
