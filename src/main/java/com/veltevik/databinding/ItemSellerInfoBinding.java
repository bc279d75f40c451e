/*
 * Binds item_seller_info: a ConstraintLayout root with a title TextView, a content TextView and a
 * Guideline. inflate inflates the layout without attaching it, adds it to a parent if asked, and
 * passes the root to bind. bind checks content, contentGuideline and title in that order, and
 * either builds the binding or throws with the resource name of the first missing id.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class ItemSellerInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  /**
   * A Guideline is a View inside the ConstraintLayout, so it is found by id like the text views
   * and must also be present, or bind throws for R.id.contentGuideline.
   */
  @NonNull
  public final Guideline contentGuideline;

  @NonNull
  public final TextView title;

  public ItemSellerInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView content,
      @NonNull Guideline contentGuideline, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.contentGuideline = contentGuideline;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSellerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSellerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root and the parent only supplies
    // layout params. Attaching afterwards keeps bind working on that root.
    View root = inflater.inflate(R.layout.item_seller_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSellerInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.contentGuideline;
      Guideline contentGuideline = ViewBindings.findChildViewById(rootView, id);
      if (contentGuideline == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemSellerInfoBinding((ConstraintLayout) rootView, content, contentGuideline,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
