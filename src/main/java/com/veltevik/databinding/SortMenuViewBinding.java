/*
 * Gives typed access to the sort_menu_view layout, a FrameLayout root with a CheckBox and an
 * ImageView as required children. Both inflate overloads inflate the layout and pass the root to
 * bind. bind resolves each child by ID and returns a binding only if both children are found;
 * otherwise it throws with the resource name of the missing child.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class SortMenuViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final CheckBox sortMenuBtn;

  @NonNull
  public final ImageView sortMenuIcon;

  /**
   * The constructor only stores references; it does no lookup or check of its own.
   */
  public SortMenuViewBinding(@NonNull FrameLayout root, @NonNull CheckBox sortMenuBtn,
      @NonNull ImageView sortMenuIcon) {
    this.root = root;
    this.sortMenuBtn = sortMenuBtn;
    this.sortMenuIcon = sortMenuIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static SortMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SortMenuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned root is this layout and not parent; attaching, if
    // asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.sort_menu_view, parent, false);
    // With attachToParent true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortMenuViewBinding bind(@NonNull View rootView) {
    int id;
    // sort_menu_btn is checked first, so if both children are absent the message names
    // sort_menu_btn.
    missingId: {
      id = R.id.sort_menu_btn;
      CheckBox sortMenuBtn = ViewBindings.findChildViewById(rootView, id);
      if (sortMenuBtn == null) {
        break missingId;
      }

      id = R.id.sort_menu_icon;
      ImageView sortMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (sortMenuIcon == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new SortMenuViewBinding((FrameLayout) rootView, sortMenuBtn, sortMenuIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
