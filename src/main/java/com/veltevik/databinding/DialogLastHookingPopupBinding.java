/*
 * Binds the dialog_last_hooking_popup layout into one holder of nineteen view fields: two buttons,
 * four image views, six container layouts and seven text views, all under a RelativeLayout root.
 * Either inflate overload creates the tree and passes its root to bind, and bind can also wrap a
 * tree inflated elsewhere. bind resolves each id in a fixed sequence inside a labeled block. On
 * the first miss it throws a NullPointerException naming that id, so every field of a returned
 * instance is filled. The holder keeps no other state and its fields never change after
 * construction.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.TopLeftRightRoundedCornerImageView;

public final class DialogLastHookingPopupBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot() returns this same object.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * buttonCancel and buttonConfirm share a type, so the compiler cannot catch them being exchanged
   * anywhere they are passed positionally.
   */
  @NonNull
  public final AppCompatButton buttonCancel;

  @NonNull
  public final AppCompatButton buttonConfirm;

  @NonNull
  public final ImageView imageviewCartArrow;

  @NonNull
  public final ImageView imageviewCouponArrow;

  /**
   * Typed as the project's own image view class. The layout element must declare that class or a
   * subclass, otherwise the lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final TopLeftRightRoundedCornerImageView imageviewPromotion;

  @NonNull
  public final TopLeftRightRoundedCornerImageView imageviewVideoThumbnail;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutCartLink;

  /**
   * The only container here typed as RelativeLayout; the other five are LinearLayout. The field
   * type must match the layout element's class.
   */
  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final LinearLayout layoutContentCart;

  @NonNull
  public final LinearLayout layoutContentCoupon;

  @NonNull
  public final LinearLayout layoutCouponLink;

  @NonNull
  public final TextView textviewCarMessage;

  @NonNull
  public final TextView textviewCartLink;

  @NonNull
  public final TextView textviewCartOwnerName;

  @NonNull
  public final TextView textviewCouponLink;

  @NonNull
  public final TextView textviewCouponMessage;

  @NonNull
  public final TextView textviewCouponOwnerName;

  @NonNull
  public final TextView textviewExitApp;

  /**
   * Twenty positional parameters, many of them the same type. Swapping two TextViews or two
   * LinearLayouts still compiles but binds the wrong view, so the argument order must follow the
   * declaration order exactly, as the call in bind does.
   */
  public DialogLastHookingPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton buttonCancel, @NonNull AppCompatButton buttonConfirm,
      @NonNull ImageView imageviewCartArrow, @NonNull ImageView imageviewCouponArrow,
      @NonNull TopLeftRightRoundedCornerImageView imageviewPromotion,
      @NonNull TopLeftRightRoundedCornerImageView imageviewVideoThumbnail,
      @NonNull LinearLayout layoutBottom, @NonNull LinearLayout layoutCartLink,
      @NonNull RelativeLayout layoutContent, @NonNull LinearLayout layoutContentCart,
      @NonNull LinearLayout layoutContentCoupon, @NonNull LinearLayout layoutCouponLink,
      @NonNull TextView textviewCarMessage, @NonNull TextView textviewCartLink,
      @NonNull TextView textviewCartOwnerName, @NonNull TextView textviewCouponLink,
      @NonNull TextView textviewCouponMessage, @NonNull TextView textviewCouponOwnerName,
      @NonNull TextView textviewExitApp) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonConfirm = buttonConfirm;
    this.imageviewCartArrow = imageviewCartArrow;
    this.imageviewCouponArrow = imageviewCouponArrow;
    this.imageviewPromotion = imageviewPromotion;
    this.imageviewVideoThumbnail = imageviewVideoThumbnail;
    this.layoutBottom = layoutBottom;
    this.layoutCartLink = layoutCartLink;
    this.layoutContent = layoutContent;
    this.layoutContentCart = layoutContentCart;
    this.layoutContentCoupon = layoutContentCoupon;
    this.layoutCouponLink = layoutCouponLink;
    this.textviewCarMessage = textviewCarMessage;
    this.textviewCartLink = textviewCartLink;
    this.textviewCartOwnerName = textviewCartOwnerName;
    this.textviewCouponLink = textviewCouponLink;
    this.textviewCouponMessage = textviewCouponMessage;
    this.textviewCouponOwnerName = textviewCouponOwnerName;
    this.textviewExitApp = textviewExitApp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLastHookingPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root keeps no layout params from the layout file until the caller
    // supplies its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLastHookingPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent only shapes the root's layout params; the false keeps the inflater from
    // attaching, and the check below does it. attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_last_hooking_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLastHookingPopupBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in id name order and stop at the first miss. If both button_cancel and
    // textview_exit_app are absent, only button_cancel is reported, and fixing it reveals the
    // next.
    missingId: {
      id = R.id.button_cancel;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when nothing matches; each check below tests for that null.
      AppCompatButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_confirm;
      AppCompatButton buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.imageview_cart_arrow;
      ImageView imageviewCartArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageviewCartArrow == null) {
        break missingId;
      }

      id = R.id.imageview_coupon_arrow;
      ImageView imageviewCouponArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageviewCouponArrow == null) {
        break missingId;
      }

      id = R.id.imageview_promotion;
      // The generic result is cast at this assignment. A layout element of another class therefore
      // makes bind throw ClassCastException instead of the NullPointerException below.
      TopLeftRightRoundedCornerImageView imageviewPromotion =
          ViewBindings.findChildViewById(rootView, id);
      if (imageviewPromotion == null) {
        break missingId;
      }

      id = R.id.imageview_video_thumbnail;
      TopLeftRightRoundedCornerImageView imageviewVideoThumbnail =
          ViewBindings.findChildViewById(rootView, id);
      if (imageviewVideoThumbnail == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_cart_link;
      LinearLayout layoutCartLink = ViewBindings.findChildViewById(rootView, id);
      if (layoutCartLink == null) {
        break missingId;
      }

      id = R.id.layout_content;
      // Unlike its LinearLayout neighbours, this lookup expects a RelativeLayout, so the element's
      // class in the layout must stay in step with this type.
      RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_content_cart;
      LinearLayout layoutContentCart = ViewBindings.findChildViewById(rootView, id);
      if (layoutContentCart == null) {
        break missingId;
      }

      id = R.id.layout_content_coupon;
      LinearLayout layoutContentCoupon = ViewBindings.findChildViewById(rootView, id);
      if (layoutContentCoupon == null) {
        break missingId;
      }

      id = R.id.layout_coupon_link;
      LinearLayout layoutCouponLink = ViewBindings.findChildViewById(rootView, id);
      if (layoutCouponLink == null) {
        break missingId;
      }

      id = R.id.textview_car_message;
      TextView textviewCarMessage = ViewBindings.findChildViewById(rootView, id);
      if (textviewCarMessage == null) {
        break missingId;
      }

      id = R.id.textview_cart_link;
      TextView textviewCartLink = ViewBindings.findChildViewById(rootView, id);
      if (textviewCartLink == null) {
        break missingId;
      }

      id = R.id.textview_cart_owner_name;
      TextView textviewCartOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (textviewCartOwnerName == null) {
        break missingId;
      }

      id = R.id.textview_coupon_link;
      TextView textviewCouponLink = ViewBindings.findChildViewById(rootView, id);
      if (textviewCouponLink == null) {
        break missingId;
      }

      id = R.id.textview_coupon_message;
      TextView textviewCouponMessage = ViewBindings.findChildViewById(rootView, id);
      if (textviewCouponMessage == null) {
        break missingId;
      }

      id = R.id.textview_coupon_owner_name;
      TextView textviewCouponOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (textviewCouponOwnerName == null) {
        break missingId;
      }

      id = R.id.textview_exit_app;
      TextView textviewExitApp = ViewBindings.findChildViewById(rootView, id);
      if (textviewExitApp == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The cast requires the layout root to be
      // a RelativeLayout.
      return new DialogLastHookingPopupBinding((RelativeLayout) rootView, buttonCancel,
          buttonConfirm, imageviewCartArrow, imageviewCouponArrow, imageviewPromotion,
          imageviewVideoThumbnail, layoutBottom, layoutCartLink, layoutContent, layoutContentCart,
          layoutContentCoupon, layoutCouponLink, textviewCarMessage, textviewCartLink,
          textviewCartOwnerName, textviewCouponLink, textviewCouponMessage, textviewCouponOwnerName,
          textviewExitApp);
    }
    // id still holds the value set just before the failing break, for example R.id.layout_content
    // when that container is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull result of bind true, so callers see
    // the failure at bind time rather than at first field use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
