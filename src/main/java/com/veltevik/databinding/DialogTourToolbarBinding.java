/*
 * Binds the dialog_tour_toolbar layout, a RelativeLayout root with a close ImageView, to a typed
 * holder. Either inflate overload builds the tree and passes its root to bind, which finds
 * icon_close or throws a NullPointerException naming it.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class DialogTourToolbarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView iconClose;

  public DialogTourToolbarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconClose) {
    this.rootView = rootView;
    this.iconClose = iconClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTourToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTourToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching keeps the parent's layout params on the root while inflate
    // still returns that root.
    View root = inflater.inflate(R.layout.dialog_tour_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTourToolbarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.icon_close;
      ImageView iconClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a root of any other class throws ClassCastException
      // here, after the child lookup has already succeeded.
      return new DialogTourToolbarBinding((RelativeLayout) rootView, iconClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message concatenates the resolved name, so a root lacking icon_close yields text ending
    // in id/icon_close.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
