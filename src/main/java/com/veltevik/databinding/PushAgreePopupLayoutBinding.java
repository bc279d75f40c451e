/*
 * Binds the push_agree_popup_layout views: a RelativeLayout root holding a title, message texts,
 * an image, a button area and confirm and refuse controls. inflate creates the layout and passes
 * its root to bind, which looks up each child by id in a fixed order and builds the object only
 * when all are present. The first id not found is reported by resource name in a
 * NullPointerException, and the fields never change after construction.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.R;

public final class PushAgreePopupLayoutBinding implements ViewBinding {
  public final RelativeLayout rootView;

  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnDoNotReceive;

  /**
   * Declared as a LinearLayout, not a TextView like btnConfirm, so a click target here is the
   * whole row container rather than a single text view.
   */
  @NonNull
  public final LinearLayout btnRefuse;

  @NonNull
  public final LinearLayout buttonArea;

  @NonNull
  public final TextView message;

  @NonNull
  public final ImageView popupImage;

  @NonNull
  public final TextView subMessage;

  @NonNull
  public final TextView title;

  /**
   * Assigns the views without checking them; bind is the path that ensures none is null.
   */
  public PushAgreePopupLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull View bottomSeparator, @NonNull TextView btnConfirm,
      @NonNull TextView btnDoNotReceive, @NonNull LinearLayout btnRefuse,
      @NonNull LinearLayout buttonArea, @NonNull TextView message, @NonNull ImageView popupImage,
      @NonNull TextView subMessage, @NonNull TextView title) {
    this.rootView = rootView;
    this.bottomSeparator = bottomSeparator;
    this.btnConfirm = btnConfirm;
    this.btnDoNotReceive = btnDoNotReceive;
    this.btnRefuse = btnRefuse;
    this.buttonArea = buttonArea;
    this.message = message;
    this.popupImage = popupImage;
    this.subMessage = subMessage;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushAgreePopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushAgreePopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root get layout params matching it, while attachToRoot stays
    // false so bind always gets the layout's own root; attaching, when asked, is done by addView.
    View root = inflater.inflate(R.layout.push_agree_popup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushAgreePopupLayoutBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Lookups run in declaration order; if both btn_refuse and title were absent, the break at
    // btn_refuse fires first and only that name appears in the error.
    missingId: {
      id = R.id.bottom_separator;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_do_not_receive;
      TextView btnDoNotReceive = ViewBindings.findChildViewById(rootView, id);
      if (btnDoNotReceive == null) {
        break missingId;
      }

      id = R.id.btn_refuse;
      LinearLayout btnRefuse = ViewBindings.findChildViewById(rootView, id);
      if (btnRefuse == null) {
        break missingId;
      }

      id = R.id.button_area;
      LinearLayout buttonArea = ViewBindings.findChildViewById(rootView, id);
      if (buttonArea == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.popup_image;
      ImageView popupImage = ViewBindings.findChildViewById(rootView, id);
      if (popupImage == null) {
        break missingId;
      }

      id = R.id.sub_message;
      TextView subMessage = ViewBindings.findChildViewById(rootView, id);
      if (subMessage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast comes after every child check, so a root of the wrong type throws
      // ClassCastException only once all children were found.
      return new PushAgreePopupLayoutBinding((RelativeLayout) rootView, bottomSeparator, btnConfirm,
          btnDoNotReceive, btnRefuse, buttonArea, message, popupImage, subMessage, title);
    }
    // Builds the message from the resource name of the id that was current when the block was
    // left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
