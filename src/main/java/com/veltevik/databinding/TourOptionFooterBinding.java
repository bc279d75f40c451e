/*
 * Binds the tour_option_footer layout: a root LinearLayout plus the child LinearLayout with id
 * btn_add_room. inflate builds the views and calls bind, which resolves that one child. bind
 * either returns a binding with both references set or throws a NullPointerException carrying the
 * missing view's resource name.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class TourOptionFooterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnAddRoom;

  public TourOptionFooterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnAddRoom) {
    this.rootView = rootView;
    this.btnAddRoom = btnAddRoom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourOptionFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourOptionFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout params but not attached yet. Attachment
    // is done below only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.tour_option_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourOptionFooterBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be named in the exception.
    int id;
    // The single lookup either succeeds and returns or breaks out to the exception after this
    // block.
    missingId: {
      id = R.id.btn_add_room;
      LinearLayout btnAddRoom = ViewBindings.findChildViewById(rootView, id);
      if (btnAddRoom == null) {
        break missingId;
      }

      // The child is a LinearLayout, and the root must be one as well for this cast.
      return new TourOptionFooterBinding((LinearLayout) rootView, btnAddRoom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
