/*
 * Binds the push_manner_mode_agree_popup_layout, a RelativeLayout root with eight required
 * children: agree, close and do-not-receive controls, a button area, title, message and
 * sub-message text views, and a popup image. Either inflate overload inflates the layout
 * unattached, optionally adds it to the parent, and calls bind. bind checks the ids in a fixed
 * order and throws NullPointerException naming the first missing one. Otherwise it returns a
 * binding whose final fields point into that single view tree.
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

public final class PushMannerModeAgreePopupLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView btnAgree;

  /**
   * btnClose is an ImageView, while btnAgree and btnDoNotReceive are TextViews, so code that
   * treats all three alike must use View-level methods.
   */
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnDoNotReceive;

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
   * The arguments are stored as given; bind supplies views it has already confirmed are non-null.
   */
  public PushMannerModeAgreePopupLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnAgree, @NonNull ImageView btnClose, @NonNull TextView btnDoNotReceive,
      @NonNull LinearLayout buttonArea, @NonNull TextView message, @NonNull ImageView popupImage,
      @NonNull TextView subMessage, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnClose = btnClose;
    this.btnDoNotReceive = btnDoNotReceive;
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
  public static PushMannerModeAgreePopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushMannerModeAgreePopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than by the inflater, so the returned root
    // is always the layout's own top view.
    View root = inflater.inflate(R.layout.push_manner_mode_agree_popup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushMannerModeAgreePopupLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // The lookups run in declaration order. When several views are missing, the reported id is the
    // earliest in this list, for example btn_agree before title.
    missingId: {
      id = R.id.btn_agree;
      TextView btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_do_not_receive;
      TextView btnDoNotReceive = ViewBindings.findChildViewById(rootView, id);
      if (btnDoNotReceive == null) {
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

      // The ids title and message are also looked up by PushMannerModePopupLayoutBinding. Each
      // search is limited to the descendants of the given rootView, so the same id in another
      // inflated layout does not interfere.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, and it runs only after all eight lookups succeed.
      return new PushMannerModeAgreePopupLayoutBinding((RelativeLayout) rootView, btnAgree, btnClose,
          btnDoNotReceive, buttonArea, message, popupImage, subMessage, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
