/*
 * Wraps the tour_home_data_error layout, whose root is a NestedScrollView, with typed references
 * to five children: blank01, blank02, errorView, iconImg and retry. Both inflate overloads end in
 * bind, which resolves the children in that order and stops at the first one that is absent, so a
 * layout missing several IDs reports only the earliest. The constructor does no checks of its own,
 * which leaves bind as the place where the non-null fields are guaranteed.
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

public final class TourHomeDataErrorBinding implements ViewBinding {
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

  public TourHomeDataErrorBinding(@NonNull NestedScrollView rootView, @NonNull TextView blank01,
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
  public static TourHomeDataErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourHomeDataErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true the root is added by hand
    // after inflating, which needs a non-null parent.
    View root = inflater.inflate(R.layout.tour_home_data_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourHomeDataErrorBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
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

      // The NestedScrollView cast is checked last, only after all five lookups succeed.
      return new TourHomeDataErrorBinding((NestedScrollView) rootView, blank01, blank02, errorView,
          iconImg, retry);
    }
    // For example, if blank_01 and blank_02 are found but error_view is not, id is R.id.error_view
    // and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
