/*
 * Wraps the reservation-inquiry layout, whose only bound view is its RelativeLayout root. inflate
 * inflates the layout and passes the result to bind, which checks for null and casts.
 */
package com.veltevik.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veltevik.chat.R;

/**
 * Class for wrapping a layout file
 * - fragment_inquire_reservation
 */
public final class FragmentInquireReservationBinding implements ViewBinding {

  // root view of layout
  @NonNull
  public final RelativeLayout root;

  public FragmentInquireReservationBinding(@NonNull RelativeLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentInquireReservationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInquireReservationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned View the layout root for bind's cast;
    // parent, if given, only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_inquire_reservation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInquireReservationBinding bind(@NonNull View rootView) {
    // With no child views to look up, the only check is for a null root, reported as a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentInquireReservationBinding((RelativeLayout) rootView);
  }
}
