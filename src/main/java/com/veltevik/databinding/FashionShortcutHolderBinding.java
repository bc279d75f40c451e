/*
 * Binds a shortcut holder layout made of a RelativeLayout root with a RecyclerView and a nested
 * RelativeLayout below it. bind looks both children up in order and builds the binding only when
 * every lookup succeeds; otherwise it throws naming the first missing id.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class FashionShortcutHolderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout shortcutLayout;

  public FashionShortcutHolderBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout shortcutLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.shortcutLayout = shortcutLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FashionShortcutHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FashionShortcutHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching happens on the next lines so that bind
    // gets the new root and not the parent.
    View root = inflater.inflate(R.layout.fashion_shortcut_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FashionShortcutHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // recycler_view is checked first, so if both views are missing the error reports
      // recycler_view.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shortcut_layout;
      RelativeLayout shortcutLayout = ViewBindings.findChildViewById(rootView, id);
      if (shortcutLayout == null) {
        break missingId;
      }

      return new FashionShortcutHolderBinding((RelativeLayout) rootView, recyclerView,
          shortcutLayout);
    }
    // Reached only through a break, with id holding the resource that failed; the message carries
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
