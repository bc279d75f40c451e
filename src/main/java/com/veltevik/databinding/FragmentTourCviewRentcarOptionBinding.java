/*
 * Binds seven required child views of the fragment_tour_cview_rentcar_option layout to typed
 * fields on a FrameLayout root. Callers either use an inflate overload, which inflates the layout
 * and passes its root to bind, or call bind on a tree already inflated from that layout. bind
 * checks each ID in order. It either returns a fully populated binding or throws, naming the first
 * ID it could not find.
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

public final class FragmentTourCviewRentcarOptionBinding implements ViewBinding {
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout btnBuyNow;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final LinearLayout layoutConfirmInflate;

  @NonNull
  public final LinearLayout layoutConfirmInfo;

  @NonNull
  public final TextView textviewOriginPrice;

  @NonNull
  public final TextView textviewPrice;

  @NonNull
  public final TextView textviewPriceLabel;

  public FragmentTourCviewRentcarOptionBinding(FrameLayout rootView,
      LinearLayout btnBuyNow, ImageView iconClose,
      LinearLayout layoutConfirmInflate, LinearLayout layoutConfirmInfo,
      TextView textviewOriginPrice, TextView textviewPrice,
      TextView textviewPriceLabel) {
    this.rootView = rootView;
    this.btnBuyNow = btnBuyNow;
    this.iconClose = iconClose;
    this.layoutConfirmInflate = layoutConfirmInflate;
    this.layoutConfirmInfo = layoutConfirmInfo;
    this.textviewOriginPrice = textviewOriginPrice;
    this.textviewPrice = textviewPrice;
    this.textviewPriceLabel = textviewPriceLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTourCviewRentcarOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, since addView is invoked on it.
   */
  @NonNull
  public static FragmentTourCviewRentcarOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the returned view the layout root rather than parent; a
    // non-null parent still provides the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_tour_cview_rentcar_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTourCviewRentcarOptionBinding bind(@NonNull View rootView) {
    // Holds the last ID looked up, so after a break it is the ID of the missing view reported
    // below.
    int id;
    // Any break leaves this block and jumps to the throw, skipping the constructor call.
    missingId: {
      id = R.id.btn_buy_now;
      LinearLayout btnBuyNow = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyNow == null) {
        break missingId;
      }

      id = R.id.icon_close;
      ImageView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.layout_confirm_inflate;
      LinearLayout layoutConfirmInflate = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfirmInflate == null) {
        break missingId;
      }

      id = R.id.layout_confirm_info;
      LinearLayout layoutConfirmInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfirmInfo == null) {
        break missingId;
      }

      id = R.id.textview_origin_price;
      TextView textviewOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (textviewOriginPrice == null) {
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

      // Only reached when all seven views were found; the cast throws ClassCastException if the
      // layout root is not a FrameLayout.
      return new FragmentTourCviewRentcarOptionBinding((FrameLayout) rootView,
          btnBuyNow, iconClose, layoutConfirmInflate, layoutConfirmInfo,
          textviewOriginPrice, textviewPrice, textviewPriceLabel);
    }
    // For example, if btn_buy_now and icon_close were found but layout_confirm_inflate was not, id
    // still holds R.id.layout_confirm_inflate, and its resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
