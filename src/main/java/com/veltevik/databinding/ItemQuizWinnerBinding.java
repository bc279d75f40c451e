/*
 * Binds item_quiz_winner: a ConstraintLayout root holding one BgDrawTextView for the display name.
 * Both inflate overloads inflate the layout without attaching it, add it to a parent if asked, and
 * defer to bind. bind looks up the text view by id and either builds the binding or throws with
 * the resource name of the missing id.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.live.widget.BgDrawTextView;

public final class ItemQuizWinnerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BgDrawTextView displayName;

  public ItemQuizWinnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull BgDrawTextView displayName) {
    this.rootView = rootView;
    this.displayName = displayName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuizWinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuizWinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_quiz_winner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuizWinnerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The generic lookup casts the result on assignment. A view with this id that is not a
      // BgDrawTextView therefore throws ClassCastException instead of taking the missing-view
      // path.
      id = R.id.display_name;
      BgDrawTextView displayName = ViewBindings.findChildViewById(rootView, id);
      if (displayName == null) {
        break missingId;
      }

      return new ItemQuizWinnerBinding((ConstraintLayout) rootView, displayName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
