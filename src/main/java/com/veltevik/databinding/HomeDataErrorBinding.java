/*
 * Binds the home data-error layout, whose root is a NestedScrollView holding two text views, an
 * error container, an icon and a retry image button. Both inflate overloads inflate the layout and
 * delegate to bind. bind finds the five children by id in the order blank_01, blank_02,
 * error_view, icon_img, retry, and returns a binding only when all of them are present. The first
 * absent one ends the search, and its resource name goes into the thrown NullPointerException.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class HomeDataErrorBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView blank01;

  @NonNull
  public final TextView blank02;

  @NonNull
  public final LinearLayout errorView;

  @NonNull
  public final ImageView iconImg;

  @NonNull
  public final ImageButton retry;

  public HomeDataErrorBinding(@NonNull NestedScrollView rootView, @NonNull TextView blank01,
      @NonNull TextView blank02, @NonNull LinearLayout errorView, @NonNull ImageView iconImg,
      @NonNull ImageButton retry) {
    this.rootView = rootView;
    this.blank01 = blank01;
    this.blank02 = blank02;
    this.errorView = errorView;
    this.iconImg = iconImg;
    this.retry = retry;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDataErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDataErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false, and the addView below attaches only on request; a true attachToParent
    // with a null parent throws there.
    View root = inflater.inflate(R.layout.home_data_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDataErrorBinding bind(@NonNull View rootView) {
    int id;
    // Example: if error_view is missing, the first two lookups succeed and id holds error_view's
    // value at the break, so the message names error_view. icon_img and retry are never looked up.
    missingId: {
      id = R.id.blank_01;
      TextView blank01 = ViewBindings.findChildViewById(rootView, id);
      if (blank01 == null) {
        break missingId;
      }

      id = R.id.blank_02;
      TextView blank02 = ViewBindings.findChildViewById(rootView, id);
      if (blank02 == null) {
        break missingId;
      }

      id = R.id.error_view;
      LinearLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.icon_img;
      ImageView iconImg = ViewBindings.findChildViewById(rootView, id);
      if (iconImg == null) {
        break missingId;
      }

      id = R.id.retry;
      ImageButton retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      // Casting to NestedScrollView throws ClassCastException for any other root type.
      return new HomeDataErrorBinding((NestedScrollView) rootView, blank01, blank02, errorView,
          iconImg, retry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
