/*
 * Binds a LinearLayout root that holds one required ImageButton with the ID move_top_btn. inflate
 * builds the tree and passes it to bind, which finds the button and wraps both views. If the
 * button is missing, a NullPointerException names its ID.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class MoveTopLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton moveTopBtn;

  public MoveTopLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton moveTopBtn) {
    this.rootView = rootView;
    this.moveTopBtn = moveTopBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoveTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoveTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build the root's LayoutParams. Adding the view to it happens below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.move_top_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoveTopLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.move_top_btn;
      ImageButton moveTopBtn = ViewBindings.findChildViewById(rootView, id);
      if (moveTopBtn == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root element is
      // of another type.
      return new MoveTopLayoutBinding((LinearLayout) rootView, moveTopBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
