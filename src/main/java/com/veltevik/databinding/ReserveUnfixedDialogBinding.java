/*
 * Binds the views of the reserve_unfixed_dialog layout. It works like the fixed variant but also
 * requires a TextView with id content. inflate creates the tree and passes its top view to bind.
 * bind finds all five children by id and stores them in final fields next to the root that getRoot
 * returns.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class ReserveUnfixedDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final ImageButton btnLeft;

  @NonNull
  public final ImageButton btnRight;

  @NonNull
  public final TextView content;

  @NonNull
  public final LinearLayout title;

  public ReserveUnfixedDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnClose, @NonNull ImageButton btnLeft, @NonNull ImageButton btnRight,
      @NonNull TextView content, @NonNull LinearLayout title) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.content = content;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReserveUnfixedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReserveUnfixedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false gives root the parent's layout parameters while keeping root
    // as the layout's own top view. The manual addView runs only when attachToParent is true, and
    // a null parent is not allowed in that case.
    View root = inflater.inflate(R.layout.reserve_unfixed_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReserveUnfixedDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the fixed order close, left, right, content, title. id is set before each
    // one, so the first null breaks out with id still naming that view. For example, a missing
    // content view skips the title lookup and reports id/content.
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_left;
      ImageButton btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      ImageButton btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.title;
      LinearLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other type throws ClassCastException here rather than
      // the missing-view exception.
      return new ReserveUnfixedDialogBinding((LinearLayout) rootView, btnClose, btnLeft, btnRight,
          content, title);
    }
    // Reached only through a break. The id holds the resource of the first absent view, which
    // getResourceName renders as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
