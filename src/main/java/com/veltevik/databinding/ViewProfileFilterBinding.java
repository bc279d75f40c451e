/*
 * Binds the profile-filter layout by inflating it into a given parent and collecting six required
 * views under it. For each of the expired and ready states there is a background, an animated
 * foreground and a label. The parent becomes the binding root, and bind stops at the first id it
 * cannot find, reporting that id in a NullPointerException. All fields are final and set only
 * through the constructor.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.veltevik.R;

public final class ViewProfileFilterBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  /**
   * Held as a plain View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View filterExpiredBackground;

  /**
   * A Lottie animation view; if the view found under this id is of another class, the assignment
   * in bind fails with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final LottieAnimationView filterExpiredForeground;

  @NonNull
  public final TextView filterExpiredLabel;

  @NonNull
  public final View filterReadyBackground;

  @NonNull
  public final LottieAnimationView filterReadyForeground;

  @NonNull
  public final TextView filterReadyLabel;

  public ViewProfileFilterBinding(@NonNull View rootView,
      @NonNull View filterExpiredBackground,
      @NonNull LottieAnimationView filterExpiredForeground, @NonNull TextView filterExpiredLabel,
      @NonNull View filterReadyBackground, @NonNull LottieAnimationView filterReadyForeground,
      @NonNull TextView filterReadyLabel) {
    this.rootView = rootView;
    this.filterExpiredBackground = filterExpiredBackground;
    this.filterExpiredForeground = filterExpiredForeground;
    this.filterExpiredLabel = filterExpiredLabel;
    this.filterReadyBackground = filterReadyBackground;
    this.filterReadyForeground = filterReadyForeground;
    this.filterReadyLabel = filterReadyLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The inflated views are attached to root, and root itself, not a view from the layout, is what
   * bind receives and getRoot later returns.
   */
  @NonNull
  public static ViewProfileFilterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root) {
    if (root == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_profile_filter, root);
    return bind(root);
  }

  @NonNull
  public static ViewProfileFilterBinding bind(@NonNull View rootView) {
    int id;
    // The three expired-state views are looked up before the three ready-state views, and the
    // first missing one ends the search.
    missingId: {
      id = R.id.filter_expired_background;
      View filterExpiredBackground = ViewBindings.findChildViewById(rootView, id);
      if (filterExpiredBackground == null) {
        break missingId;
      }

      id = R.id.filter_expired_foreground;
      LottieAnimationView filterExpiredForeground = ViewBindings.findChildViewById(rootView, id);
      if (filterExpiredForeground == null) {
        break missingId;
      }

      id = R.id.filter_expired_label;
      TextView filterExpiredLabel = ViewBindings.findChildViewById(rootView, id);
      if (filterExpiredLabel == null) {
        break missingId;
      }

      id = R.id.filter_ready_background;
      View filterReadyBackground = ViewBindings.findChildViewById(rootView, id);
      if (filterReadyBackground == null) {
        break missingId;
      }

      id = R.id.filter_ready_foreground;
      LottieAnimationView filterReadyForeground = ViewBindings.findChildViewById(rootView, id);
      if (filterReadyForeground == null) {
        break missingId;
      }

      id = R.id.filter_ready_label;
      TextView filterReadyLabel = ViewBindings.findChildViewById(rootView, id);
      if (filterReadyLabel == null) {
        break missingId;
      }

      return new ViewProfileFilterBinding(rootView, filterExpiredBackground,
          filterExpiredForeground, filterExpiredLabel, filterReadyBackground,
          filterReadyForeground, filterReadyLabel);
    }
    // id keeps the value from the failed lookup, so a missing filter_ready_label, for instance,
    // yields its full resource name in the message after the five earlier views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
