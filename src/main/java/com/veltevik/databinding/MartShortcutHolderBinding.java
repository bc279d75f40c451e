/*
 * Binds the mart_shortcut_holder layout, a RelativeLayout root containing a RecyclerView and a
 * nested RelativeLayout. Inflate produces the root and passes it to bind, which resolves both
 * children in order and builds the holder. The fields are final, so each inflated view needs its
 * own binding.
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
import com.veltevik.R;

public final class MartShortcutHolderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout shortcutLayout;

  public MartShortcutHolderBinding(@NonNull RelativeLayout rootView,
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
  public static MartShortcutHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MartShortcutHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the returned view is this layout's root, with parent used only for
    // layout params. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.mart_shortcut_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MartShortcutHolderBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error below.
    int id;
    missingId: {
      // recycler_view is checked first. So when both children are missing, the error names
      // recycler_view rather than shortcut_layout.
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

      // Bind assumes the root is a RelativeLayout. Any other root type throws ClassCastException
      // at this cast.
      return new MartShortcutHolderBinding((RelativeLayout) rootView, recyclerView,
          shortcutLayout);
    }
    // Reached only through a break. id still holds the child that failed, and that id is turned
    // into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
