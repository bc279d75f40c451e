/*
 * Binds the article list-item layout, exposing an expand ImageView and a title TextView, with the
 * ConstraintLayout root also serving as the container field. Both inflate overloads build the tree
 * from R.layout.offline_pay_article_list_item and pass its root to bind. bind throws a
 * NullPointerException naming whichever of the two children it finds missing first.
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

public final class OfflinePayArticleListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Refers to the root itself, so changing its padding or background affects the whole item.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView expand;

  @NonNull
  public final TextView title;

  public OfflinePayArticleListItemBinding(@NonNull ConstraintLayout rootView,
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
  public static OfflinePayArticleListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflinePayArticleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.offline_pay_article_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast first, then expand and title are looked up in that order. Example: with both
   * children missing, the message names expand, because the title lookup is never reached.
   */
  @NonNull
  public static OfflinePayArticleListItemBinding bind(@NonNull View rootView) {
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

      return new OfflinePayArticleListItemBinding((ConstraintLayout) rootView, container, expand,
          title);
    }
    // Builds the message from the resource name rather than the number, e.g. "<package>:id/title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
