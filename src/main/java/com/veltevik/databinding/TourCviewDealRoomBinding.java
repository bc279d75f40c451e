/*
 * Holds typed references into a deal room row: a LinearLayout root, a FrameLayout with an
 * AsyncImageView, an ImageView named iconNoImage, and text views for name, size, price and price
 * label. The root itself fills the detailHeader role, so detailHeader and rootView always point to
 * the same object. Inflation builds the row and passes it to bind. bind resolves the remaining
 * seven children in field order and throws naming the first id it cannot find.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.AsyncImageView;

public final class TourCviewDealRoomBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Set from the root view in bind, so it is the same object as rootView rather than a separate
   * child.
   */
  @NonNull
  public final LinearLayout detailHeader;

  @NonNull
  public final ImageView iconNoImage;

  @NonNull
  public final AsyncImageView roomImage;

  @NonNull
  public final FrameLayout roomImageFrame;

  @NonNull
  public final TextView roomName;

  @NonNull
  public final TextView roomPrice;

  @NonNull
  public final TextView roomPriceLabel;

  @NonNull
  public final TextView roomSize;

  public TourCviewDealRoomBinding(LinearLayout rootView,
      LinearLayout detailHeader, ImageView iconNoImage,
      AsyncImageView roomImage, FrameLayout roomImageFrame,
      TextView roomName, TextView roomPrice, TextView roomPriceLabel,
      TextView roomSize) {
    this.rootView = rootView;
    this.detailHeader = detailHeader;
    this.iconNoImage = iconNoImage;
    this.roomImage = roomImage;
    this.roomImageFrame = roomImageFrame;
    this.roomName = roomName;
    this.roomPrice = roomPrice;
    this.roomPriceLabel = roomPriceLabel;
    this.roomSize = roomSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourCviewDealRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourCviewDealRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled below, not by the inflater, so the tree is always bound the same
    // way; a true value requires a non-null parent.
    View root = inflater.inflate(R.layout.tour_cview_deal_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourCviewDealRoomBinding bind(@NonNull View rootView) {
    // There is no lookup for the header because the root is the header; this cast fails with
    // ClassCastException before any child search if the root is not a LinearLayout.
    LinearLayout detailHeader = (LinearLayout) rootView;

    // id holds the first required view that could not be found
    int id;
    // Order is icon_no_image, room_image, room_image_frame, room_name, room_price,
    // room_price_label, room_size; for example, a row missing both room_price and room_size
    // reports room_price.
    missingId: {
      id = R.id.icon_no_image;
      ImageView iconNoImage = ViewBindings.findChildViewById(rootView, id);
      if (iconNoImage == null) {
        break missingId;
      }

      id = R.id.room_image;
      AsyncImageView roomImage = ViewBindings.findChildViewById(rootView, id);
      if (roomImage == null) {
        break missingId;
      }

      id = R.id.room_image_frame;
      FrameLayout roomImageFrame = ViewBindings.findChildViewById(rootView, id);
      if (roomImageFrame == null) {
        break missingId;
      }

      id = R.id.room_name;
      TextView roomName = ViewBindings.findChildViewById(rootView, id);
      if (roomName == null) {
        break missingId;
      }

      id = R.id.room_price;
      TextView roomPrice = ViewBindings.findChildViewById(rootView, id);
      if (roomPrice == null) {
        break missingId;
      }

      id = R.id.room_price_label;
      TextView roomPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (roomPriceLabel == null) {
        break missingId;
      }

      id = R.id.room_size;
      TextView roomSize = ViewBindings.findChildViewById(rootView, id);
      if (roomSize == null) {
        break missingId;
      }

      return new TourCviewDealRoomBinding((LinearLayout) rootView, detailHeader, iconNoImage,
          roomImage, roomImageFrame, roomName, roomPrice, roomPriceLabel, roomSize);
    }
    // id still holds the failing lookup's resource id, which is turned into a readable name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
