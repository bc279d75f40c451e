/*
 * Binds tour_child_age_item, a FrameLayout root with an AppCompatButton, buttonAge, and a
 * TextView, textviewChildIndex. inflate creates the tree and hands it to bind. bind finds both
 * views in that order and throws naming the first one missing; otherwise it returns a binding
 * whose references stay fixed.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class TourChildAgeItemBinding implements ViewBinding {
  public final FrameLayout rootView;

  /**
   * Declared as AppCompatButton, so the view with this id in the layout must be that class or a
   * subclass of it.
   */
  @NonNull
  public final AppCompatButton buttonAge;

  @NonNull
  public final TextView textviewChildIndex;

  public TourChildAgeItemBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton buttonAge, @NonNull TextView textviewChildIndex) {
    this.rootView = rootView;
    this.buttonAge = buttonAge;
    this.textviewChildIndex = textviewChildIndex;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourChildAgeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourChildAgeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; addView handles that and needs a non-null parent
    // when the flag is true.
    View root = inflater.inflate(R.layout.tour_child_age_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourChildAgeItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.button_age;
      AppCompatButton buttonAge = ViewBindings.findChildViewById(rootView, id);
      if (buttonAge == null) {
        break missingId;
      }

      id = R.id.textview_child_index;
      TextView textviewChildIndex = ViewBindings.findChildViewById(rootView, id);
      if (textviewChildIndex == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root is cast to FrameLayout here.
      return new TourChildAgeItemBinding((FrameLayout) rootView, buttonAge, textviewChildIndex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
