/*
 * Binds the time_store_empty_deal_view layout, a ConstraintLayout with a background view, an
 * image, a text and a line. inflate builds the tree, optionally attaches it and calls bind. bind
 * finds the four children and wraps them together with the root.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class TimeStoreEmptyDealViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View emptyBg;

  @NonNull
  public final ImageView emptyImg;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final View line;

  public TimeStoreEmptyDealViewBinding(@NonNull ConstraintLayout rootView, @NonNull View emptyBg,
      @NonNull ImageView emptyImg, @NonNull TextView emptyText, @NonNull View line) {
    this.rootView = rootView;
    this.emptyBg = emptyBg;
    this.emptyImg = emptyImg;
    this.emptyText = emptyText;
    this.line = line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeStoreEmptyDealViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeStoreEmptyDealViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params. The root is added to it below only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.time_store_empty_deal_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeStoreEmptyDealViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Every break lands on the throw below, with id set to the lookup that came back null.
    missingId: {
      id = R.id.empty_bg;
      View emptyBg = ViewBindings.findChildViewById(rootView, id);
      if (emptyBg == null) {
        break missingId;
      }

      id = R.id.empty_img;
      ImageView emptyImg = ViewBindings.findChildViewById(rootView, id);
      if (emptyImg == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.line;
      // The line is bound as a plain View, so any view class with this id is accepted.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // Because the cast comes after the lookups, a root that is not a ConstraintLayout still has
      // its four children checked first, then fails with ClassCastException.
      return new TimeStoreEmptyDealViewBinding((ConstraintLayout) rootView, emptyBg, emptyImg,
          emptyText, line);
    }
    // If empty_img is missing, id holds that id here, and the later empty_text and line lookups
    // never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
