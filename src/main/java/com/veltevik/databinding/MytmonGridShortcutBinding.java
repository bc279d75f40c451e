/*
 * Binds the grid shortcut layout, a LinearLayout root holding one RecyclerView. bind looks that
 * list up among the root's children and either wraps both views or throws, naming the missing id;
 * the inflate methods only create the view tree first.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

/**
 * MytmonGridShortcut
 * <p>
 * View Binding class.
 * </p>
 *
 */
public final class MytmonGridShortcutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView listGridShortcut;

  public MytmonGridShortcutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView listGridShortcut) {
    this.rootView = rootView;
    this.listGridShortcut = listGridShortcut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MytmonGridShortcutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MytmonGridShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mytmon_grid_shortcut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MytmonGridShortcutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches below the root rather than the root itself, so this id set on
      // the root view would not satisfy the lookup.
      id = R.id.listGridShortcut;
      RecyclerView listGridShortcut = ViewBindings.findChildViewById(rootView, id);
      if (listGridShortcut == null) {
        break missingId;
      }

      return new MytmonGridShortcutBinding((LinearLayout) rootView, listGridShortcut);
    }
    // With a single lookup, reaching here can only mean listGridShortcut was not found, so the
    // message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
