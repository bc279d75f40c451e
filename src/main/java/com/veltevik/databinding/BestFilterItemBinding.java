/*
 * Holds typed references to the three required children of the best_filter_item layout. The
 * inflate overloads build the tree and hand it to bind, which finds the children by id in order
 * and throws a NullPointerException naming the first one missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class BestFilterItemBinding implements ViewBinding {
  /**
   * Cast from the bound view only after all three lookups succeed.
   */
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDirect;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RelativeLayout viewMain;

  public BestFilterItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDirect,
      @NonNull TextView tvTitle, @NonNull RelativeLayout viewMain) {
    this.rootView = rootView;
    this.ivDirect = ivDirect;
    this.tvTitle = tvTitle;
    this.viewMain = viewMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BestFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BestFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand, so the view passed to bind is the layout root rather
    // than the parent; attachToParent with a null parent fails with NullPointerException.
    View root = inflater.inflate(R.layout.best_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BestFilterItemBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup jumps past the return to the throw, with id still holding the failed id.
    missingId: {
      id = R.id.iv_direct;
      ImageView ivDirect = ViewBindings.findChildViewById(rootView, id);
      if (ivDirect == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_main;
      RelativeLayout viewMain = ViewBindings.findChildViewById(rootView, id);
      if (viewMain == null) {
        break missingId;
      }

      // The order of checks decides which id is reported: if both tv_title and view_main are
      // absent, the message names tv_title.
      return new BestFilterItemBinding((RelativeLayout) rootView, ivDirect, tvTitle, viewMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
