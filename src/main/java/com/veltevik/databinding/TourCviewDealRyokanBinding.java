/*
 * Wraps the inflated ryokan deal layout and exposes its LinearLayout root and eight child views as
 * final fields, so callers need no lookups of their own. Both inflate overloads build the tree
 * from R.layout.tour_cview_deal_ryokan and pass it to bind. bind can also be called on a tree
 * inflated elsewhere. bind either returns a fully populated instance or throws, so every field is
 * non-null once the object is constructed.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.AsyncImageView;

public final class TourCviewDealRyokanBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because bind casts the root itself into this field
   * instead of looking up a child.
   */
  @NonNull
  public final LinearLayout detailHeader;

  @NonNull
  public final TextView roomCheckInout;

  @NonNull
  public final TextView roomDesc;

  @NonNull
  public final RelativeLayout roomIcon;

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

  public TourCviewDealRyokanBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout detailHeader, @NonNull TextView roomCheckInout,
      @NonNull TextView roomDesc, @NonNull RelativeLayout roomIcon,
      @NonNull AsyncImageView roomImage, @NonNull FrameLayout roomImageFrame,
      @NonNull TextView roomName, @NonNull TextView roomPrice, @NonNull TextView roomPriceLabel) {
    this.rootView = rootView;
    this.detailHeader = detailHeader;
    this.roomCheckInout = roomCheckInout;
    this.roomDesc = roomDesc;
    this.roomIcon = roomIcon;
    this.roomImage = roomImage;
    this.roomImageFrame = roomImageFrame;
    this.roomName = roomName;
    this.roomPrice = roomPrice;
    this.roomPriceLabel = roomPriceLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourCviewDealRyokanBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourCviewDealRyokanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides layout parameters here, and attaching happens by hand below, so
    // passing attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.tour_cview_deal_ryokan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourCviewDealRyokanBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID to id before searching, so a break leaves id naming the first
    // missing view in this order; if room_desc and room_name are both absent, the error names
    // room_desc.
    missingId: {
      // Throws ClassCastException when the root is not a LinearLayout, before any child is
      // searched.
      LinearLayout detailHeader = (LinearLayout) rootView;

      id = R.id.room_check_inout;
      TextView roomCheckInout = ViewBindings.findChildViewById(rootView, id);
      if (roomCheckInout == null) {
        break missingId;
      }

      id = R.id.room_desc;
      TextView roomDesc = ViewBindings.findChildViewById(rootView, id);
      if (roomDesc == null) {
        break missingId;
      }

      id = R.id.room_icon;
      RelativeLayout roomIcon = ViewBindings.findChildViewById(rootView, id);
      if (roomIcon == null) {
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

      return new TourCviewDealRyokanBinding((LinearLayout) rootView, detailHeader, roomCheckInout,
          roomDesc, roomIcon, roomImage, roomImageFrame, roomName, roomPrice, roomPriceLabel);
    }
    // Converts the numeric ID to its resource name so the exception message identifies the view
    // that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
