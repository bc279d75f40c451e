/*
 * Wraps the subscription_detail_notice layout, holding an arrow image, a ConstraintLayout Group, a
 * nested ConstraintLayout, a plain View, two text views and a RecyclerView. inflate builds the
 * tree and passes its root to bind, which resolves all seven children by id in a fixed order and
 * throws on the first one missing. The binding only stores these references: it sets no adapter on
 * recyclerView and changes no visibility.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.R;

public final class SubscriptionDetailNoticeBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  /**
   * A ConstraintLayout Group applies visibility and elevation to the views it references, and it
   * is found by id like any other child.
   */
  @NonNull
  public final Group expand;

  @NonNull
  public final ConstraintLayout fold;

  /**
   * Typed as plain View, so whatever view class carries this id satisfies the lookup without a
   * cast failure.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView noticeTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  public SubscriptionDetailNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrow, @NonNull Group expand, @NonNull ConstraintLayout fold,
      @NonNull View line, @NonNull TextView noticeTitle, @NonNull RecyclerView recyclerView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.expand = expand;
    this.fold = fold;
    this.line = line;
    this.noticeTitle = noticeTitle;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionDetailNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionDetailNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets this layout's root rather than parent, while parent
    // still provides layout params.
    View root = inflater.inflate(R.layout.subscription_detail_notice, parent, false);
    // Requires a non-null parent, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionDetailNoticeBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks to the error path below, so the order here decides which id is
    // reported when several are missing. For example, with both arrow and title absent, arrow is
    // named.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.expand;
      Group expand = ViewBindings.findChildViewById(rootView, id);
      if (expand == null) {
        break missingId;
      }

      id = R.id.fold;
      // findChildViewById calls findViewById on each direct child, so any matching descendant of
      // those children is found, not only direct children.
      ConstraintLayout fold = ViewBindings.findChildViewById(rootView, id);
      if (fold == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.notice_title;
      TextView noticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (noticeTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new SubscriptionDetailNoticeBinding((ConstraintLayout) rootView, arrow, expand, fold,
          line, noticeTitle, recyclerView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
