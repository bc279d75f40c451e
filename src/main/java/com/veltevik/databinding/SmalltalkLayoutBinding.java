/*
 * Binds the smalltalk_layout, whose RelativeLayout root also serves as the smalltalkBtn field and
 * holds one required TextView, smalltalk_count. Inflation passes the root to bind, which takes the
 * button from the root with no lookup. bind throws a NullPointerException naming the count ID if
 * that text view is missing.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class SmalltalkLayoutBinding implements ViewBinding {
  public final RelativeLayout rootView;

  /**
   * Refers to the root RelativeLayout itself, the same object as rootView.
   */
  @NonNull
  public final RelativeLayout smalltalkBtn;

  @NonNull
  public final TextView smalltalkCount;

  public SmalltalkLayoutBinding(RelativeLayout rootView,
      RelativeLayout smalltalkBtn, TextView smalltalkCount) {
    this.rootView = rootView;
    this.smalltalkBtn = smalltalkBtn;
    this.smalltalkCount = smalltalkCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmalltalkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmalltalkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only provides layout params; it must be non-null when attachToParent is
    // true, because addView is called on it.
    View root = inflater.inflate(R.layout.smalltalk_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmalltalkLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      // The root cannot be missing, so no ID is set or checked for it; a root that is not a
      // RelativeLayout throws ClassCastException here.
      RelativeLayout smalltalkBtn = (RelativeLayout) rootView;

      id = R.id.smalltalk_count;
      TextView smalltalkCount = ViewBindings.findChildViewById(rootView, id);
      if (smalltalkCount == null) {
        break missingId;
      }

      return new SmalltalkLayoutBinding((RelativeLayout) rootView, smalltalkBtn, smalltalkCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
