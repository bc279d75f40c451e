/*
 * Binds the myreview_unreviewed_item_holder layout by finding ten required child views under a
 * ConstraintLayout root and storing them as final fields. The inflate overloads create the view
 * tree and pass it to bind, and bind checks each child in a fixed order before building the
 * binding. A single missing child aborts the whole binding, so the constructor never sees a
 * partial set.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.CharacterWrapTextView;

public final class MyreviewUnreviewedItemHolderBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final AsyncImageView iv;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView tvOrderDate;

  @NonNull
  public final TextView tvOrderTitle;

  @NonNull
  public final CharacterWrapTextView tvTitle;

  @NonNull
  public final TextView tvWrite;

  /**
   * Typed as plain View, so any view class declared with this ID in the layout passes the lookup,
   * and the caller gets no subclass methods through it.
   */
  @NonNull
  public final View viewLine01;

  @NonNull
  public final View viewLineHorizontal;

  @NonNull
  public final RelativeLayout viewNext;

  /**
   * Only stores references. The parameter order must match the argument order in bind's return
   * statement, because several parameters share a type.
   */
  public MyreviewUnreviewedItemHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AsyncImageView iv, @NonNull ImageView ivNext, @NonNull ConstraintLayout topLayout,
      @NonNull TextView tvOrderDate, @NonNull TextView tvOrderTitle,
      @NonNull CharacterWrapTextView tvTitle, @NonNull TextView tvWrite, @NonNull View viewLine01,
      @NonNull View viewLineHorizontal, @NonNull RelativeLayout viewNext) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivNext = ivNext;
    this.topLayout = topLayout;
    this.tvOrderDate = tvOrderDate;
    this.tvOrderTitle = tvOrderTitle;
    this.tvTitle = tvTitle;
    this.tvWrite = tvWrite;
    this.viewLine01 = viewLine01;
    this.viewLineHorizontal = viewLineHorizontal;
    this.viewNext = viewNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyreviewUnreviewedItemHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that leaves the result detached. The caller must add getRoot() to a parent
    // before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyreviewUnreviewedItemHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false lets a non-null parent supply LayoutParams without attaching. The
    // attach happens explicitly below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.myreview_unreviewed_item_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyreviewUnreviewedItemHolderBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so the code after the labeled block knows which one
    // failed.
    int id;
    missingId: {
      // Checked first, so a missing iv is reported even if later views such as view_next are also
      // absent.
      id = R.id.iv;
      AsyncImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_order_date;
      TextView tvOrderDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDate == null) {
        break missingId;
      }

      id = R.id.tv_order_title;
      TextView tvOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CharacterWrapTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_write;
      TextView tvWrite = ViewBindings.findChildViewById(rootView, id);
      if (tvWrite == null) {
        break missingId;
      }

      id = R.id.view_line_01;
      View viewLine01 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine01 == null) {
        break missingId;
      }

      id = R.id.view_line_horizontal;
      View viewLineHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (viewLineHorizontal == null) {
        break missingId;
      }

      id = R.id.view_next;
      RelativeLayout viewNext = ViewBindings.findChildViewById(rootView, id);
      if (viewNext == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The root must be a ConstraintLayout for the
      // cast to succeed.
      return new MyreviewUnreviewedItemHolderBinding((ConstraintLayout) rootView, iv, ivNext,
          topLayout, tvOrderDate, tvOrderTitle, tvTitle, tvWrite, viewLine01, viewLineHorizontal,
          viewNext);
    }
    // The ID is resolved to its resource name so the exception message names the view, for example
    // id/tv_write, instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
