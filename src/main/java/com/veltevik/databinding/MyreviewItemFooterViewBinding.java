/*
 * Wraps the inflated myreview_item_footer_view layout and holds typed references to its
 * ConstraintLayout root and its one required TextView. Both inflate overloads inflate the layout
 * and then call bind, and callers holding an already inflated view can call bind directly. bind
 * throws as soon as the child is missing.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class MyreviewItemFooterViewBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textview;

  public MyreviewItemFooterViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textview) {
    this.rootView = rootView;
    this.textview = textview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyreviewItemFooterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyreviewItemFooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply LayoutParams for the
    // root. Adding the view by hand afterwards keeps attaching under the caller's control, so
    // attachToParent is only meaningful with a non-null parent.
    View root = inflater.inflate(R.layout.myreview_item_footer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyreviewItemFooterViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends a failed lookup to the shared error path after it, with id still
    // holding the ID that was not found.
    missingId: {
      id = R.id.textview;
      TextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new MyreviewItemFooterViewBinding((ConstraintLayout) rootView, textview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
