/*
 * Gives typed access to the local selection layout: a LinearLayout root holding a header, a
 * toolbar and a FrameLayout for the selection content. inflate loads the layout and calls bind,
 * which resolves header, local_selection and toolBar by id in that order and throws, naming the
 * first that is absent.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class ActivityLayoutLocalSelectionBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final FrameLayout localSelection;

  @NonNull
  public final Toolbar toolBar;

  public ActivityLayoutLocalSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout header, @NonNull FrameLayout localSelection,
      @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.header = header;
    this.localSelection = localSelection;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLayoutLocalSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLayoutLocalSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout parameters here; attachment happens next and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_layout_local_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLayoutLocalSelectionBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id holding the id that failed; with header and toolBar both missing, the
    // message names header because it is looked up first.
    missingId: {
      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.local_selection;
      FrameLayout localSelection = ViewBindings.findChildViewById(rootView, id);
      if (localSelection == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new ActivityLayoutLocalSelectionBinding((LinearLayout) rootView, header,
          localSelection, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
