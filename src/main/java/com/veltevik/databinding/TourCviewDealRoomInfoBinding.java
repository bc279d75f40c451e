/*
 * Wraps the inflated tour_cview_deal_room_info layout in an object with direct references to its
 * views: a FrameLayout root, two TextViews and an underline View. Both inflate overloads end in
 * bind. Bind looks up each child by id once, and the final fields never change after that, so
 * callers read views from the fields instead of searching the tree again.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class TourCviewDealRoomInfoBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView textviewDesc;

  @NonNull
  public final TextView textviewTitle;

  @NonNull
  public final View viewUnderline;

  public TourCviewDealRoomInfoBinding(@NonNull FrameLayout rootView,
      @NonNull TextView textviewDesc, @NonNull TextView textviewTitle,
      @NonNull View viewUnderline) {
    this.rootView = rootView;
    this.textviewDesc = textviewDesc;
    this.textviewTitle = textviewTitle;
    this.viewUnderline = viewUnderline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourCviewDealRoomInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourCviewDealRoomInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing false lets the inflater build layout params from parent without
    // attaching. Attaching happens on the next line only when asked, so parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.tour_cview_deal_room_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourCviewDealRoomInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any null lookup breaks out of this block with id still holding the failed id, and only a
    // full set of views reaches the return. For example, if textview_title is absent, id is
    // R.id.textview_title and the message ends in its resource name, such as
    // <package>:id/textview_title.
    missingId: {
      id = R.id.textview_desc;
      TextView textviewDesc = ViewBindings.findChildViewById(rootView, id);
      if (textviewDesc == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      id = R.id.view_underline;
      View viewUnderline = ViewBindings.findChildViewById(rootView, id);
      if (viewUnderline == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new TourCviewDealRoomInfoBinding((FrameLayout) rootView, textviewDesc, textviewTitle,
          viewUnderline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
