/*
 * Binds the time_store_countdownbar_view layout, a ConstraintLayout holding an image and two text
 * views. inflate builds the view tree, optionally adds it to a parent and passes the root to bind.
 * bind looks up the three children and wraps them together with the root.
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

public final class TimeStoreCountdownbarViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView countdownBarImg;

  @NonNull
  public final TextView countdownBarText;

  @NonNull
  public final TextView countdownBarTime;

  public TimeStoreCountdownbarViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView countdownBarImg, @NonNull TextView countdownBarText,
      @NonNull TextView countdownBarTime) {
    this.rootView = rootView;
    this.countdownBarImg = countdownBarImg;
    this.countdownBarText = countdownBarText;
    this.countdownBarTime = countdownBarTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeStoreCountdownbarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeStoreCountdownbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root take layout params from parent, while
    // the addView below stays under the caller's control.
    View root = inflater.inflate(R.layout.time_store_countdownbar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeStoreCountdownbarViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A break from this block skips the return and reaches the throw, with id still holding the
    // lookup that failed.
    missingId: {
      id = R.id.countdown_bar_img;
      ImageView countdownBarImg = ViewBindings.findChildViewById(rootView, id);
      if (countdownBarImg == null) {
        break missingId;
      }

      id = R.id.countdown_bar_text;
      TextView countdownBarText = ViewBindings.findChildViewById(rootView, id);
      if (countdownBarText == null) {
        break missingId;
      }

      id = R.id.countdown_bar_time;
      TextView countdownBarTime = ViewBindings.findChildViewById(rootView, id);
      if (countdownBarTime == null) {
        break missingId;
      }

      // The cast happens only after all three lookups succeed. A root that is not a
      // ConstraintLayout therefore throws ClassCastException only once every child was found.
      return new TimeStoreCountdownbarViewBinding((ConstraintLayout) rootView, countdownBarImg,
          countdownBarText, countdownBarTime);
    }
    // If countdown_bar_time alone is missing, id holds that id here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
