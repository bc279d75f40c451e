/*
 * Binds the tour_cview_deal_room_meta layout to final fields: a FrameLayout root with a room
 * image, bed type and room name text, and an underline. inflate builds the view tree and hands it
 * to bind, which checks that each required child exists before constructing the binding. A caller
 * that already holds the inflated root can call bind directly.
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
import com.veltevik.view.AsyncImageView;

public final class TourCviewDealRoomMetaBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Points to the same object as rootView; no child lookup supplies it.
   */
  @NonNull
  public final FrameLayout detailHeader;

  @NonNull
  public final AsyncImageView imageviewRoom;

  @NonNull
  public final TextView textviewBedType;

  @NonNull
  public final TextView textviewRoomName;

  @NonNull
  public final View viewUnderline;

  public TourCviewDealRoomMetaBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout detailHeader, @NonNull AsyncImageView imageviewRoom,
      @NonNull TextView textviewBedType, @NonNull TextView textviewRoomName,
      @NonNull View viewUnderline) {
    this.rootView = rootView;
    this.detailHeader = detailHeader;
    this.imageviewRoom = imageviewRoom;
    this.textviewBedType = textviewBedType;
    this.textviewRoomName = textviewRoomName;
    this.viewUnderline = viewUnderline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourCviewDealRoomMetaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourCviewDealRoomMetaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tour_cview_deal_room_meta, parent, false);
    // Attaching here rather than through the inflater keeps inflation and attachment as separate
    // steps. A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourCviewDealRoomMetaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // The root itself doubles as detailHeader, and this cast runs before any lookup. A root that
      // is not a FrameLayout therefore throws ClassCastException instead of the missing-view
      // exception.
      FrameLayout detailHeader = (FrameLayout) rootView;

      id = R.id.imageview_room;
      // findChildViewById searches only below rootView, and its generic return type lets the
      // result land in an AsyncImageView directly. A view with this id of another type fails that
      // implicit cast with ClassCastException rather than being reported as missing.
      AsyncImageView imageviewRoom = ViewBindings.findChildViewById(rootView, id);
      if (imageviewRoom == null) {
        break missingId;
      }

      id = R.id.textview_bed_type;
      TextView textviewBedType = ViewBindings.findChildViewById(rootView, id);
      if (textviewBedType == null) {
        break missingId;
      }

      id = R.id.textview_room_name;
      TextView textviewRoomName = ViewBindings.findChildViewById(rootView, id);
      if (textviewRoomName == null) {
        break missingId;
      }

      id = R.id.view_underline;
      View viewUnderline = ViewBindings.findChildViewById(rootView, id);
      if (viewUnderline == null) {
        break missingId;
      }

      return new TourCviewDealRoomMetaBinding((FrameLayout) rootView, detailHeader, imageviewRoom,
          textviewBedType, textviewRoomName, viewUnderline);
    }
    // Reached only through a break, with id naming the first lookup that came back null. Later
    // missing views go unreported until this one is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
