/*
 * Binds the grid shortcut child item layout, a RelativeLayout root with an image view and a text
 * view. bind resolves imgNewMark and then textShortcut; both inflate variants produce the view
 * tree and defer to it, so any path yields either a binding whose fields are all non-null or an
 * exception.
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

/**
 * MytmonGridShortcutChildItem
 * <p>
 * View Binding class.
 * </p>
 *
 */
public final class MytmonGridShortcutChildItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imgNewMark;

  @NonNull
  public final TextView textShortcut;

  public MytmonGridShortcutChildItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgNewMark, @NonNull TextView textShortcut) {
    this.rootView = rootView;
    this.imgNewMark = imgNewMark;
    this.textShortcut = textShortcut;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MytmonGridShortcutChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MytmonGridShortcutChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach false lets the parent's layout params type honour the
    // root's layout attributes, while attaching is left to the flag check below.
    View root = inflater.inflate(R.layout.mytmon_grid_shortcut_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MytmonGridShortcutChildItemBinding bind(@NonNull View rootView) {
    int id;
    // A missing imgNewMark stops the block before textShortcut is searched, so only the first
    // absent view is reported even if both are gone.
    missingId: {
      id = R.id.imgNewMark;
      ImageView imgNewMark = ViewBindings.findChildViewById(rootView, id);
      if (imgNewMark == null) {
        break missingId;
      }

      id = R.id.textShortcut;
      TextView textShortcut = ViewBindings.findChildViewById(rootView, id);
      if (textShortcut == null) {
        break missingId;
      }

      return new MytmonGridShortcutChildItemBinding((RelativeLayout) rootView, imgNewMark,
          textShortcut);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
