/*
 * Binds the best-category header layout, a RelativeLayout root with one required child, the
 * container_best_title LinearLayout. inflate creates the views and hands the root to bind. bind
 * either returns a binding that holds both views or throws a NullPointerException naming the
 * missing id.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class ListCategoryBestHeaderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout containerBestTitle;

  public ListCategoryBestHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout containerBestTitle) {
    this.rootView = rootView;
    this.containerBestTitle = containerBestTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListCategoryBestHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListCategoryBestHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; addView below does the attaching, so a null parent
    // with attachToParent true fails there.
    View root = inflater.inflate(R.layout.list_category_best_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListCategoryBestHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.container_best_title;
      LinearLayout containerBestTitle = ViewBindings.findChildViewById(rootView, id);
      if (containerBestTitle == null) {
        break missingId;
      }

      // Reached only when container_best_title was found; the cast throws ClassCastException if
      // the layout root is not a RelativeLayout.
      return new ListCategoryBestHeaderBinding((RelativeLayout) rootView, containerBestTitle);
    }
    // With a single lookup, id can only be container_best_title when execution gets here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
