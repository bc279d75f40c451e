/*
 * Holds typed references to the twenty required views of tour_deal_detail_desc_layout, eight
 * container layouts and twelve text views, under a LinearLayout root. inflate produces the view
 * tree and passes its root to bind, which finds each view by id and calls the constructor only
 * once all twenty are found. A single missing id stops the whole bind with a NullPointerException,
 * so a binding that bind returns has every field filled. The order of the constructor's parameters
 * must match the order in which bind passes its locals, since many neighbouring arguments share
 * the same type and a swap would not be caught by type checks.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

/**
 * A view binding class for the layout {@code tour_deal_detail_desc_layout}.
 */
public final class TourDealDetailDescLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The first eight fields are containers that mix RelativeLayout and LinearLayout. Each declared
   * type must match the element in the layout, or the assignment in bind throws ClassCastException
   * before the missing-view check.
   */
  @NonNull
  public final RelativeLayout layoutBedType;

  @NonNull
  public final LinearLayout layoutCapacity;

  @NonNull
  public final LinearLayout layoutRoomDesc;

  @NonNull
  public final LinearLayout layoutRoomFacility;

  @NonNull
  public final RelativeLayout layoutRoomPeople;

  @NonNull
  public final RelativeLayout layoutRoomSize;

  @NonNull
  public final RelativeLayout layoutRoomType;

  @NonNull
  public final LinearLayout layoutTitle;

  /**
   * The twelve TextView fields follow. bind checks them only after all the containers have been
   * found.
   */
  @NonNull
  public final TextView textviewBedType;

  @NonNull
  public final TextView textviewDate;

  @NonNull
  public final TextView textviewDesc;

  @NonNull
  public final TextView textviewDescTitle;

  @NonNull
  public final TextView textviewFacility;

  @NonNull
  public final TextView textviewName;

  @NonNull
  public final TextView textviewNoti;

  /**
   * The spelling textviewPoeple is kept as it is, matching the id textview_poeple that bind looks
   * up.
   */
  @NonNull
  public final TextView textviewPoeple;

  @NonNull
  public final TextView textviewPrice;

  @NonNull
  public final TextView textviewPriceLabel;

  @NonNull
  public final TextView textviewRoomSize;

  @NonNull
  public final TextView textviewRoomType;

  public TourDealDetailDescLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout layoutBedType, @NonNull LinearLayout layoutCapacity,
      @NonNull LinearLayout layoutRoomDesc, @NonNull LinearLayout layoutRoomFacility,
      @NonNull RelativeLayout layoutRoomPeople, @NonNull RelativeLayout layoutRoomSize,
      @NonNull RelativeLayout layoutRoomType, @NonNull LinearLayout layoutTitle,
      @NonNull TextView textviewBedType, @NonNull TextView textviewDate,
      @NonNull TextView textviewDesc, @NonNull TextView textviewDescTitle,
      @NonNull TextView textviewFacility, @NonNull TextView textviewName,
      @NonNull TextView textviewNoti, @NonNull TextView textviewPoeple,
      @NonNull TextView textviewPrice, @NonNull TextView textviewPriceLabel,
      @NonNull TextView textviewRoomSize, @NonNull TextView textviewRoomType) {
    this.rootView = rootView;
    this.layoutBedType = layoutBedType;
    this.layoutCapacity = layoutCapacity;
    this.layoutRoomDesc = layoutRoomDesc;
    this.layoutRoomFacility = layoutRoomFacility;
    this.layoutRoomPeople = layoutRoomPeople;
    this.layoutRoomSize = layoutRoomSize;
    this.layoutRoomType = layoutRoomType;
    this.layoutTitle = layoutTitle;
    this.textviewBedType = textviewBedType;
    this.textviewDate = textviewDate;
    this.textviewDesc = textviewDesc;
    this.textviewDescTitle = textviewDescTitle;
    this.textviewFacility = textviewFacility;
    this.textviewName = textviewName;
    this.textviewNoti = textviewNoti;
    this.textviewPoeple = textviewPoeple;
    this.textviewPrice = textviewPrice;
    this.textviewPriceLabel = textviewPriceLabel;
    this.textviewRoomSize = textviewRoomSize;
    this.textviewRoomType = textviewRoomType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourDealDetailDescLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This is shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourDealDetailDescLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the inflater returns the layout root itself, which bind
    // then casts to LinearLayout.
    View root = inflater.inflate(R.layout.tour_deal_detail_desc_layout, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourDealDetailDescLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // The lookups run in alphabetical order of id, so the layout_ containers come before the
      // textview_ views. The first one that is absent breaks out of the block while id still holds
      // its value.
      id = R.id.layout_bed_type;
      RelativeLayout layoutBedType = ViewBindings.findChildViewById(rootView, id);
      if (layoutBedType == null) {
        break missingId;
      }

      id = R.id.layout_capacity;
      LinearLayout layoutCapacity = ViewBindings.findChildViewById(rootView, id);
      if (layoutCapacity == null) {
        break missingId;
      }

      id = R.id.layout_room_desc;
      LinearLayout layoutRoomDesc = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoomDesc == null) {
        break missingId;
      }

      id = R.id.layout_room_facility;
      LinearLayout layoutRoomFacility = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoomFacility == null) {
        break missingId;
      }

      id = R.id.layout_room_people;
      RelativeLayout layoutRoomPeople = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoomPeople == null) {
        break missingId;
      }

      id = R.id.layout_room_size;
      RelativeLayout layoutRoomSize = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoomSize == null) {
        break missingId;
      }

      id = R.id.layout_room_type;
      RelativeLayout layoutRoomType = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoomType == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.textview_bed_type;
      TextView textviewBedType = ViewBindings.findChildViewById(rootView, id);
      if (textviewBedType == null) {
        break missingId;
      }

      id = R.id.textview_date;
      TextView textviewDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewDate == null) {
        break missingId;
      }

      id = R.id.textview_desc;
      TextView textviewDesc = ViewBindings.findChildViewById(rootView, id);
      if (textviewDesc == null) {
        break missingId;
      }

      id = R.id.textview_desc_title;
      TextView textviewDescTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewDescTitle == null) {
        break missingId;
      }

      id = R.id.textview_facility;
      TextView textviewFacility = ViewBindings.findChildViewById(rootView, id);
      if (textviewFacility == null) {
        break missingId;
      }

      id = R.id.textview_name;
      TextView textviewName = ViewBindings.findChildViewById(rootView, id);
      if (textviewName == null) {
        break missingId;
      }

      // For example, if textview_noti and textview_price are both missing, the search stops here
      // at textview_noti because it is checked earlier. The message names textview_noti and never
      // mentions textview_price.
      id = R.id.textview_noti;
      TextView textviewNoti = ViewBindings.findChildViewById(rootView, id);
      if (textviewNoti == null) {
        break missingId;
      }

      id = R.id.textview_poeple;
      TextView textviewPoeple = ViewBindings.findChildViewById(rootView, id);
      if (textviewPoeple == null) {
        break missingId;
      }

      id = R.id.textview_price;
      TextView textviewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textviewPrice == null) {
        break missingId;
      }

      id = R.id.textview_price_label;
      TextView textviewPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (textviewPriceLabel == null) {
        break missingId;
      }

      id = R.id.textview_room_size;
      TextView textviewRoomSize = ViewBindings.findChildViewById(rootView, id);
      if (textviewRoomSize == null) {
        break missingId;
      }

      id = R.id.textview_room_type;
      TextView textviewRoomType = ViewBindings.findChildViewById(rootView, id);
      if (textviewRoomType == null) {
        break missingId;
      }

      // All twenty lookups have succeeded at this point. The root is cast only now, so a root that
      // is not a LinearLayout throws ClassCastException after all the searches, not a missing-view
      // error.
      return new TourDealDetailDescLayoutBinding((LinearLayout) rootView, layoutBedType,
          layoutCapacity, layoutRoomDesc, layoutRoomFacility, layoutRoomPeople, layoutRoomSize,
          layoutRoomType, layoutTitle, textviewBedType, textviewDate, textviewDesc,
          textviewDescTitle, textviewFacility, textviewName, textviewNoti, textviewPoeple,
          textviewPrice, textviewPriceLabel, textviewRoomSize, textviewRoomType);
    }
    // The numeric id is turned back into its resource name so the message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
