/*
 * Binds the views of the fragment_tour_hotel_meta_detail_tab2 layout to typed final fields, so
 * callers reach them without their own id lookups. Either inflate overload builds the view tree
 * and hands its root to bind. bind finds each of the 27 required child views by id, stopping at
 * the first one that is absent. It then passes them, with the root cast to ConstraintLayout, to
 * the constructor. Once set, the fields never change, and every one of them points into the single
 * tree given to bind.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

/**
 * Implements ViewBinding, so code that only knows that interface can still reach the layout's root
 * through getRoot.
 */
public final class FragmentTourHotelMetaDetailTab2Binding implements ViewBinding {
  /**
   * The root of the inflated layout, and the object getRoot returns. bind casts whatever view it
   * receives to ConstraintLayout, so a root of another type fails with a ClassCastException, and
   * only after every child lookup has passed.
   */
  public final ConstraintLayout rootView;

  /**
   * Like every view field here, this cannot be null when built through bind, because bind throws
   * before construction if any required view is absent.
   */
  @NonNull
  public final ImageView arrowFcscInfo;

  @NonNull
  public final ImageView arrowNotiProduct;

  @NonNull
  public final ImageView arrowRoomMore;

  @NonNull
  public final ImageView arrowTradeInfo;

  @NonNull
  public final ImageView arrowVendorInfo;

  /**
   * Declared as a LinearLayout, not a Button. The element at this id in the layout must be a
   * LinearLayout, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout btnRoomMore;

  @NonNull
  public final LinearLayout layoutExpandFcsc;

  @NonNull
  public final LinearLayout layoutExpandNotice;

  @NonNull
  public final LinearLayout layoutExpandTrade;

  @NonNull
  public final LinearLayout layoutExpandVendor;

  @NonNull
  public final LinearLayout layoutFcsc;

  /**
   * layoutFcscInfo, layoutNotiProduct, layoutTradeInfo and layoutVendorInfo are RelativeLayouts
   * while their sibling containers are LinearLayouts. Changing an element type in the layout means
   * changing the matching type here and in bind.
   */
  @NonNull
  public final RelativeLayout layoutFcscInfo;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final LinearLayout layoutInfoInflate;

  @NonNull
  public final RelativeLayout layoutNotiProduct;

  @NonNull
  public final LinearLayout layoutNotice;

  @NonNull
  public final LinearLayout layoutRoom;

  @NonNull
  public final LinearLayout layoutRoomInflate;

  @NonNull
  public final LinearLayout layoutTrade;

  @NonNull
  public final RelativeLayout layoutTradeInfo;

  @NonNull
  public final LinearLayout layoutVendor;

  @NonNull
  public final RelativeLayout layoutVendorInfo;

  @NonNull
  public final TextView textviewFcscInfo;

  @NonNull
  public final TextView textviewNotiProduct;

  @NonNull
  public final TextView textviewRoomMore;

  @NonNull
  public final TextView textviewTradeInfo;

  @NonNull
  public final TextView textviewVendorInfo;

  /**
   * Stores each view as given, with no checks of its own. Only bind guarantees non-null views from
   * one matching tree, so a direct caller must ensure that itself.
   */
  public FragmentTourHotelMetaDetailTab2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowFcscInfo, @NonNull ImageView arrowNotiProduct,
      @NonNull ImageView arrowRoomMore, @NonNull ImageView arrowTradeInfo,
      @NonNull ImageView arrowVendorInfo, @NonNull LinearLayout btnRoomMore,
      @NonNull LinearLayout layoutExpandFcsc, @NonNull LinearLayout layoutExpandNotice,
      @NonNull LinearLayout layoutExpandTrade, @NonNull LinearLayout layoutExpandVendor,
      @NonNull LinearLayout layoutFcsc, @NonNull RelativeLayout layoutFcscInfo,
      @NonNull LinearLayout layoutInfo, @NonNull LinearLayout layoutInfoInflate,
      @NonNull RelativeLayout layoutNotiProduct, @NonNull LinearLayout layoutNotice,
      @NonNull LinearLayout layoutRoom, @NonNull LinearLayout layoutRoomInflate,
      @NonNull LinearLayout layoutTrade, @NonNull RelativeLayout layoutTradeInfo,
      @NonNull LinearLayout layoutVendor, @NonNull RelativeLayout layoutVendorInfo,
      @NonNull TextView textviewFcscInfo, @NonNull TextView textviewNotiProduct,
      @NonNull TextView textviewRoomMore, @NonNull TextView textviewTradeInfo,
      @NonNull TextView textviewVendorInfo) {
    this.rootView = rootView;
    this.arrowFcscInfo = arrowFcscInfo;
    this.arrowNotiProduct = arrowNotiProduct;
    this.arrowRoomMore = arrowRoomMore;
    this.arrowTradeInfo = arrowTradeInfo;
    this.arrowVendorInfo = arrowVendorInfo;
    this.btnRoomMore = btnRoomMore;
    this.layoutExpandFcsc = layoutExpandFcsc;
    this.layoutExpandNotice = layoutExpandNotice;
    this.layoutExpandTrade = layoutExpandTrade;
    this.layoutExpandVendor = layoutExpandVendor;
    this.layoutFcsc = layoutFcsc;
    this.layoutFcscInfo = layoutFcscInfo;
    this.layoutInfo = layoutInfo;
    this.layoutInfoInflate = layoutInfoInflate;
    this.layoutNotiProduct = layoutNotiProduct;
    this.layoutNotice = layoutNotice;
    this.layoutRoom = layoutRoom;
    this.layoutRoomInflate = layoutRoomInflate;
    this.layoutTrade = layoutTrade;
    this.layoutTradeInfo = layoutTradeInfo;
    this.layoutVendor = layoutVendor;
    this.layoutVendorInfo = layoutVendorInfo;
    this.textviewFcscInfo = textviewFcscInfo;
    this.textviewNotiProduct = textviewNotiProduct;
    this.textviewRoomMore = textviewRoomMore;
    this.textviewTradeInfo = textviewTradeInfo;
    this.textviewVendorInfo = textviewVendorInfo;
  }

  /**
   * Returns the same view that bind received, not a copy or wrapper, already narrowed to
   * ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a parent and is not attached, so the
   * caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentTourHotelMetaDetailTab2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTourHotelMetaDetailTab2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout's own root
    // rather than the parent. A given parent still supplies the layout params for that root, and
    // any attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_tour_hotel_meta_detail_tab2, parent, false);
    // Passing attachToParent true with a null parent throws a NullPointerException here, so
    // callers asking to attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching. A layout missing a required view is therefore already added to
    // the parent when bind throws.
    return bind(root);
  }

  @NonNull
  public static FragmentTourHotelMetaDetailTab2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Before each search, the lookup stores its id in id, so on a break id names the first missing
    // view in this order. For example, if both layout_room and textview_vendor_info were absent,
    // the error would name layout_room, because it is checked earlier.
    missingId: {
      id = R.id.arrow_fcsc_info;
      // findChildViewById searches under rootView for the id and returns null when nothing
      // matches. Assigning the result to the declared type also enforces the expected widget
      // class.
      ImageView arrowFcscInfo = ViewBindings.findChildViewById(rootView, id);
      if (arrowFcscInfo == null) {
        break missingId;
      }

      id = R.id.arrow_noti_product;
      ImageView arrowNotiProduct = ViewBindings.findChildViewById(rootView, id);
      if (arrowNotiProduct == null) {
        break missingId;
      }

      id = R.id.arrow_room_more;
      ImageView arrowRoomMore = ViewBindings.findChildViewById(rootView, id);
      if (arrowRoomMore == null) {
        break missingId;
      }

      id = R.id.arrow_trade_info;
      ImageView arrowTradeInfo = ViewBindings.findChildViewById(rootView, id);
      if (arrowTradeInfo == null) {
        break missingId;
      }

      id = R.id.arrow_vendor_info;
      ImageView arrowVendorInfo = ViewBindings.findChildViewById(rootView, id);
      if (arrowVendorInfo == null) {
        break missingId;
      }

      id = R.id.btn_room_more;
      LinearLayout btnRoomMore = ViewBindings.findChildViewById(rootView, id);
      if (btnRoomMore == null) {
        break missingId;
      }

      id = R.id.layout_expand_fcsc;
      LinearLayout layoutExpandFcsc = ViewBindings.findChildViewById(rootView, id);
      if (layoutExpandFcsc == null) {
        break missingId;
      }

      id = R.id.layout_expand_notice;
      LinearLayout layoutExpandNotice = ViewBindings.findChildViewById(rootView, id);
      if (layoutExpandNotice == null) {
        break missingId;
      }

      id = R.id.layout_expand_trade;
      LinearLayout layoutExpandTrade = ViewBindings.findChildViewById(rootView, id);
      if (layoutExpandTrade == null) {
        break missingId;
      }

      id = R.id.layout_expand_vendor;
      LinearLayout layoutExpandVendor = ViewBindings.findChildViewById(rootView, id);
      if (layoutExpandVendor == null) {
        break missingId;
      }

      id = R.id.layout_fcsc;
      LinearLayout layoutFcsc = ViewBindings.findChildViewById(rootView, id);
      if (layoutFcsc == null) {
        break missingId;
      }

      id = R.id.layout_fcsc_info;
      RelativeLayout layoutFcscInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutFcscInfo == null) {
        break missingId;
      }

      id = R.id.layout_info;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layout_info_inflate;
      LinearLayout layoutInfoInflate = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfoInflate == null) {
        break missingId;
      }

      id = R.id.layout_noti_product;
      RelativeLayout layoutNotiProduct = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotiProduct == null) {
        break missingId;
      }

      id = R.id.layout_notice;
      LinearLayout layoutNotice = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotice == null) {
        break missingId;
      }

      id = R.id.layout_room;
      LinearLayout layoutRoom = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoom == null) {
        break missingId;
      }

      id = R.id.layout_room_inflate;
      LinearLayout layoutRoomInflate = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoomInflate == null) {
        break missingId;
      }

      id = R.id.layout_trade;
      LinearLayout layoutTrade = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrade == null) {
        break missingId;
      }

      id = R.id.layout_trade_info;
      RelativeLayout layoutTradeInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTradeInfo == null) {
        break missingId;
      }

      id = R.id.layout_vendor;
      LinearLayout layoutVendor = ViewBindings.findChildViewById(rootView, id);
      if (layoutVendor == null) {
        break missingId;
      }

      id = R.id.layout_vendor_info;
      RelativeLayout layoutVendorInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutVendorInfo == null) {
        break missingId;
      }

      id = R.id.textview_fcsc_info;
      TextView textviewFcscInfo = ViewBindings.findChildViewById(rootView, id);
      if (textviewFcscInfo == null) {
        break missingId;
      }

      id = R.id.textview_noti_product;
      TextView textviewNotiProduct = ViewBindings.findChildViewById(rootView, id);
      if (textviewNotiProduct == null) {
        break missingId;
      }

      id = R.id.textview_room_more;
      TextView textviewRoomMore = ViewBindings.findChildViewById(rootView, id);
      if (textviewRoomMore == null) {
        break missingId;
      }

      id = R.id.textview_trade_info;
      TextView textviewTradeInfo = ViewBindings.findChildViewById(rootView, id);
      if (textviewTradeInfo == null) {
        break missingId;
      }

      id = R.id.textview_vendor_info;
      TextView textviewVendorInfo = ViewBindings.findChildViewById(rootView, id);
      if (textviewVendorInfo == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeed. The cast of the root to ConstraintLayout is the
      // last check before the object is built.
      return new FragmentTourHotelMetaDetailTab2Binding((ConstraintLayout) rootView, arrowFcscInfo,
          arrowNotiProduct, arrowRoomMore, arrowTradeInfo, arrowVendorInfo, btnRoomMore,
          layoutExpandFcsc, layoutExpandNotice, layoutExpandTrade, layoutExpandVendor, layoutFcsc,
          layoutFcscInfo, layoutInfo, layoutInfoInflate, layoutNotiProduct, layoutNotice,
          layoutRoom, layoutRoomInflate, layoutTrade, layoutTradeInfo, layoutVendor, layoutVendorInfo,
          textviewFcscInfo, textviewNotiProduct, textviewRoomMore, textviewTradeInfo,
          textviewVendorInfo);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // It throws Resources.NotFoundException instead if these resources don't know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers of bind and of both inflate overloads are not
    // forced to handle it, and it propagates out of all three.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
