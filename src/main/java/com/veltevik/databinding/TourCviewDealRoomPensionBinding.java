/*
 * Holds the views of the tour_cview_deal_room_pension layout. These are a FrameLayout root with
 * bed type, room name, size and two price texts, a framed room image with a no-image icon, and an
 * underline. Inflation goes through inflate, which hands the tree to bind. Bind resolves each
 * child id in a fixed order and either returns a fully populated binding or throws, naming the
 * first id it could not find. Every field is final and non-null once bind has built the object.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.CharacterWrapTextView;

public final class TourCviewDealRoomPensionBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView bedType;

  /**
   * Same object as rootView, not a separate child.
   */
  @NonNull
  public final FrameLayout detailHeader;

  @NonNull
  public final ImageView iconNoImage;

  @NonNull
  public final AsyncImageView imageviewRoom;

  @NonNull
  public final FrameLayout roomImageFrame;

  /**
   * Typed as CharacterWrapTextView, so the layout must declare that class for this id or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CharacterWrapTextView roomName;

  @NonNull
  public final TextView roomOrgPrice;

  @NonNull
  public final TextView roomPrice;

  @NonNull
  public final TextView roomSize;

  @NonNull
  public final View viewUnderline;

  /**
   * Stores whatever it is given without checks; bind is the path that guarantees every reference
   * came from the layout.
   */
  public TourCviewDealRoomPensionBinding(@NonNull FrameLayout rootView, @NonNull TextView bedType,
      @NonNull FrameLayout detailHeader, @NonNull ImageView iconNoImage,
      @NonNull AsyncImageView imageviewRoom, @NonNull FrameLayout roomImageFrame,
      @NonNull CharacterWrapTextView roomName, @NonNull TextView roomOrgPrice,
      @NonNull TextView roomPrice, @NonNull TextView roomSize, @NonNull View viewUnderline) {
    this.rootView = rootView;
    this.bedType = bedType;
    this.detailHeader = detailHeader;
    this.iconNoImage = iconNoImage;
    this.imageviewRoom = imageviewRoom;
    this.roomImageFrame = roomImageFrame;
    this.roomName = roomName;
    this.roomOrgPrice = roomOrgPrice;
    this.roomPrice = roomPrice;
    this.roomSize = roomSize;
    this.viewUnderline = viewUnderline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourCviewDealRoomPensionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourCviewDealRoomPensionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the optional addView below is the only attach
    // step.
    View root = inflater.inflate(R.layout.tour_cview_deal_room_pension, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourCviewDealRoomPensionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.bed_type;
      TextView bedType = ViewBindings.findChildViewById(rootView, id);
      if (bedType == null) {
        break missingId;
      }

      // The root cast sits after the bed_type lookup, so a missing bed_type is reported before a
      // non-FrameLayout root would throw ClassCastException.
      FrameLayout detailHeader = (FrameLayout) rootView;

      // icon_no_image and room_image_frame are looked up separately from imageview_room. All three
      // are required, and each is its own failure point.
      id = R.id.icon_no_image;
      ImageView iconNoImage = ViewBindings.findChildViewById(rootView, id);
      if (iconNoImage == null) {
        break missingId;
      }

      id = R.id.imageview_room;
      AsyncImageView imageviewRoom = ViewBindings.findChildViewById(rootView, id);
      if (imageviewRoom == null) {
        break missingId;
      }

      id = R.id.room_image_frame;
      FrameLayout roomImageFrame = ViewBindings.findChildViewById(rootView, id);
      if (roomImageFrame == null) {
        break missingId;
      }

      id = R.id.room_name;
      CharacterWrapTextView roomName = ViewBindings.findChildViewById(rootView, id);
      if (roomName == null) {
        break missingId;
      }

      id = R.id.room_org_price;
      TextView roomOrgPrice = ViewBindings.findChildViewById(rootView, id);
      if (roomOrgPrice == null) {
        break missingId;
      }

      id = R.id.room_price;
      TextView roomPrice = ViewBindings.findChildViewById(rootView, id);
      if (roomPrice == null) {
        break missingId;
      }

      id = R.id.room_size;
      TextView roomSize = ViewBindings.findChildViewById(rootView, id);
      if (roomSize == null) {
        break missingId;
      }

      id = R.id.view_underline;
      View viewUnderline = ViewBindings.findChildViewById(rootView, id);
      if (viewUnderline == null) {
        break missingId;
      }

      return new TourCviewDealRoomPensionBinding((FrameLayout) rootView, bedType, detailHeader,
          iconNoImage, imageviewRoom, roomImageFrame, roomName, roomOrgPrice, roomPrice, roomSize,
          viewUnderline);
    }
    // For example, with room_price absent, every earlier lookup succeeds and id ends as
    // R.id.room_price. getResourceName then turns it into a name like <package>:id/room_price for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
