/*
 * Binds the deal detail navigation bar layout and holds its buttons, counters, title parts and
 * layers as typed fields. inflate creates the view and optionally adds it to a parent, then defers
 * to bind. bind looks up fourteen ids under the root in a fixed order and stops at the first
 * missing one, throwing with its resource name. Only when all are present does it build the
 * object, so a successful binding never holds an unfound view. The same rules as the other
 * bindings apply: attaching requires a non-null parent.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class DealdetailNavigationbarBinding implements ViewBinding {
  /**
   * The view bind received, cast to RelativeLayout. navibar, by contrast, is a separate view with
   * its own id found beneath it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout navibar;

  @NonNull
  public final ImageButton navibarAlarm;

  @NonNull
  public final ImageView navibarAlarmImage;

  @NonNull
  public final ImageButton navibarBack;

  @NonNull
  public final RelativeLayout navibarButtons;

  @NonNull
  public final ImageButton navibarCart;

  @NonNull
  public final TextView navibarCartCount;

  @NonNull
  public final ImageView navibarLayerImg;

  @NonNull
  public final TextView navibarTitle;

  @NonNull
  public final LinearLayout navibarTitleArea;

  @NonNull
  public final LinearLayout navibarTitleAreaWrapper;

  @NonNull
  public final RelativeLayout navibarUnderlayer;

  @NonNull
  public final TextView navibarWishCount;

  @NonNull
  public final ImageButton navibarWishlist;

  /**
   * Stores references without checking them. Code that calls this directly rather than through
   * bind takes on the job of supplying non-null views.
   */
  public DealdetailNavigationbarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout navibar, @NonNull ImageButton navibarAlarm,
      @NonNull ImageView navibarAlarmImage, @NonNull ImageButton navibarBack,
      @NonNull RelativeLayout navibarButtons, @NonNull ImageButton navibarCart,
      @NonNull TextView navibarCartCount, @NonNull ImageView navibarLayerImg,
      @NonNull TextView navibarTitle, @NonNull LinearLayout navibarTitleArea,
      @NonNull LinearLayout navibarTitleAreaWrapper, @NonNull RelativeLayout navibarUnderlayer,
      @NonNull TextView navibarWishCount, @NonNull ImageButton navibarWishlist) {
    this.rootView = rootView;
    this.navibar = navibar;
    this.navibarAlarm = navibarAlarm;
    this.navibarAlarmImage = navibarAlarmImage;
    this.navibarBack = navibarBack;
    this.navibarButtons = navibarButtons;
    this.navibarCart = navibarCart;
    this.navibarCartCount = navibarCartCount;
    this.navibarLayerImg = navibarLayerImg;
    this.navibarTitle = navibarTitle;
    this.navibarTitleArea = navibarTitleArea;
    this.navibarTitleAreaWrapper = navibarTitleAreaWrapper;
    this.navibarUnderlayer = navibarUnderlayer;
    this.navibarWishCount = navibarWishCount;
    this.navibarWishlist = navibarWishlist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DealdetailNavigationbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DealdetailNavigationbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the returned view is the bar's own root and not the parent.
    View root = inflater.inflate(R.layout.dealdetail_navigationbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DealdetailNavigationbarBinding bind(@NonNull View rootView) {
    // Keeps the id of the most recent lookup so that, after a break, the message can name the
    // missing view.
    int id;
    // Every null check breaks out of this block to the throw. The return is reached only when all
    // fourteen lookups succeed.
    missingId: {
      id = R.id.navibar;
      // Unlike in the item binding, navibar is searched for under the root instead of being the
      // root itself.
      RelativeLayout navibar = ViewBindings.findChildViewById(rootView, id);
      if (navibar == null) {
        break missingId;
      }

      id = R.id.navibar_alarm;
      ImageButton navibarAlarm = ViewBindings.findChildViewById(rootView, id);
      if (navibarAlarm == null) {
        break missingId;
      }

      id = R.id.navibar_alarm_image;
      ImageView navibarAlarmImage = ViewBindings.findChildViewById(rootView, id);
      if (navibarAlarmImage == null) {
        break missingId;
      }

      id = R.id.navibar_back;
      ImageButton navibarBack = ViewBindings.findChildViewById(rootView, id);
      if (navibarBack == null) {
        break missingId;
      }

      id = R.id.navibar_buttons;
      RelativeLayout navibarButtons = ViewBindings.findChildViewById(rootView, id);
      if (navibarButtons == null) {
        break missingId;
      }

      id = R.id.navibar_cart;
      ImageButton navibarCart = ViewBindings.findChildViewById(rootView, id);
      if (navibarCart == null) {
        break missingId;
      }

      id = R.id.navibar_cart_count;
      TextView navibarCartCount = ViewBindings.findChildViewById(rootView, id);
      if (navibarCartCount == null) {
        break missingId;
      }

      id = R.id.navibar_layer_img;
      ImageView navibarLayerImg = ViewBindings.findChildViewById(rootView, id);
      if (navibarLayerImg == null) {
        break missingId;
      }

      id = R.id.navibar_title;
      TextView navibarTitle = ViewBindings.findChildViewById(rootView, id);
      if (navibarTitle == null) {
        break missingId;
      }

      id = R.id.navibar_title_area;
      LinearLayout navibarTitleArea = ViewBindings.findChildViewById(rootView, id);
      if (navibarTitleArea == null) {
        break missingId;
      }

      id = R.id.navibar_title_area_wrapper;
      LinearLayout navibarTitleAreaWrapper = ViewBindings.findChildViewById(rootView, id);
      if (navibarTitleAreaWrapper == null) {
        break missingId;
      }

      id = R.id.navibar_underlayer;
      RelativeLayout navibarUnderlayer = ViewBindings.findChildViewById(rootView, id);
      if (navibarUnderlayer == null) {
        break missingId;
      }

      id = R.id.navibar_wish_count;
      TextView navibarWishCount = ViewBindings.findChildViewById(rootView, id);
      if (navibarWishCount == null) {
        break missingId;
      }

      id = R.id.navibar_wishlist;
      ImageButton navibarWishlist = ViewBindings.findChildViewById(rootView, id);
      if (navibarWishlist == null) {
        break missingId;
      }

      // The cast of rootView happens only here, after every lookup. A root that is not a
      // RelativeLayout throws ClassCastException only once all the ids have been found.
      return new DealdetailNavigationbarBinding((RelativeLayout) rootView, navibar, navibarAlarm,
          navibarAlarmImage, navibarBack, navibarButtons, navibarCart, navibarCartCount,
          navibarLayerImg, navibarTitle, navibarTitleArea, navibarTitleAreaWrapper, navibarUnderlayer,
          navibarWishCount, navibarWishlist);
    }
    // Example: if navibar_wish_count is absent, the lookups before it succeed, id holds that
    // constant, and the message ends with its "package:id/navibar_wish_count" name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
