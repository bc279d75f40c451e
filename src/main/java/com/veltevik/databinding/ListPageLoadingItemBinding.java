/*
 * Binds the list_page_loading_item layout, whose root RelativeLayout must hold a RelativeLayout
 * with id list_page_loading_progressbar_layer. inflate passes the inflated root to bind, which
 * fills both fields or throws naming the missing id.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class ListPageLoadingItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout listPageLoadingProgressbarLayer;

  public ListPageLoadingItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout listPageLoadingProgressbarLayer) {
    this.rootView = rootView;
    this.listPageLoadingProgressbarLayer = listPageLoadingProgressbarLayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListPageLoadingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListPageLoadingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; if attachToParent is true, the parent must not
    // be null.
    View root = inflater.inflate(R.layout.list_page_loading_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListPageLoadingItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list_page_loading_progressbar_layer;
      RelativeLayout listPageLoadingProgressbarLayer = ViewBindings.findChildViewById(rootView, id);
      if (listPageLoadingProgressbarLayer == null) {
        // Breaks to the throw below, with id naming list_page_loading_progressbar_layer.
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a RelativeLayout.
      return new ListPageLoadingItemBinding((RelativeLayout) rootView,
          listPageLoadingProgressbarLayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
