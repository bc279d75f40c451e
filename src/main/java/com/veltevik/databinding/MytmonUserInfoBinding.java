/*
 * Binds the user-info layout to typed fields so callers can reach its buttons, logged-in and
 * logged-out forms, icon rows and text views without repeated lookups. Either inflate overload
 * creates the view tree from R.layout.mytmon_user_info and passes its root to bind. bind finds
 * each required child by ID in a fixed order and builds the holder only when every child is
 * present. A missing child stops bind with a NullPointerException naming that ID, so a layout edit
 * that drops or renames one of these views fails as soon as the layout is bound.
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
import com.veltevik.mytmon.ContentPreviewLayout;

/**
 * Holds one final reference per required view, set once in the constructor; when an instance comes
 * from bind, every field has been found and none is null.
 */
public final class MytmonUserInfoBinding implements ViewBinding {
  /**
   * bind casts the view it is given to ContentPreviewLayout, so the layout's top element must be
   * that class.
   */
  @NonNull
  public final ContentPreviewLayout rootView;

  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final AppCompatButton btnManageMyInfo;

  @NonNull
  public final AppCompatButton btnSignUp;

  @NonNull
  public final AppCompatButton btnSuperSave;

  /**
   * Required like every other field: bind fails if either this container or formLoggedOut is
   * absent, so the layout must keep both.
   */
  @NonNull
  public final LinearLayout formLoggedIn;

  @NonNull
  public final RelativeLayout formLoggedOut;

  @NonNull
  public final ImageView imgCoupon;

  @NonNull
  public final ImageView imgReview;

  @NonNull
  public final ImageView imgSuperSave;

  @NonNull
  public final ImageView imgTmonCash;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final RelativeLayout layoutCash;

  @NonNull
  public final RelativeLayout layoutCoupon;

  @NonNull
  public final LinearLayout layoutIcons;

  @NonNull
  public final RelativeLayout layoutReview;

  @NonNull
  public final RelativeLayout layoutSuperSave;

  @NonNull
  public final TextView textCouponCount;

  @NonNull
  public final TextView textLoginEncourage;

  @NonNull
  public final TextView textRemainingDay;

  @NonNull
  public final TextView textReview;

  @NonNull
  public final TextView textReviewCount;

  @NonNull
  public final TextView textSuperSave;

  @NonNull
  public final TextView textTmonCash;

  @NonNull
  public final TextView textUserInfo;

  @NonNull
  public final TextView textUserName;

  /**
   * Typed as plain View, so bind accepts a view of any class carrying this ID.
   */
  @NonNull
  public final View tooltipTargetTmonCash;

  /**
   * Stores the views exactly as given and checks nothing itself; bind is the path that ensures
   * each argument was actually found.
   */
  public MytmonUserInfoBinding(@NonNull ContentPreviewLayout rootView,
      @NonNull AppCompatButton btnLogin, @NonNull AppCompatButton btnManageMyInfo,
      @NonNull AppCompatButton btnSignUp, @NonNull AppCompatButton btnSuperSave,
      @NonNull LinearLayout formLoggedIn, @NonNull RelativeLayout formLoggedOut,
      @NonNull ImageView imgCoupon, @NonNull ImageView imgReview, @NonNull ImageView imgSuperSave,
      @NonNull ImageView imgTmonCash, @NonNull LinearLayout layoutButtons,
      @NonNull RelativeLayout layoutCash, @NonNull RelativeLayout layoutCoupon,
      @NonNull LinearLayout layoutIcons, @NonNull RelativeLayout layoutReview,
      @NonNull RelativeLayout layoutSuperSave, @NonNull TextView textCouponCount,
      @NonNull TextView textLoginEncourage, @NonNull TextView textRemainingDay,
      @NonNull TextView textReview, @NonNull TextView textReviewCount,
      @NonNull TextView textSuperSave, @NonNull TextView textTmonCash, @NonNull TextView textUserInfo,
      @NonNull TextView textUserName, @NonNull View tooltipTargetTmonCash) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnManageMyInfo = btnManageMyInfo;
    this.btnSignUp = btnSignUp;
    this.btnSuperSave = btnSuperSave;
    this.formLoggedIn = formLoggedIn;
    this.formLoggedOut = formLoggedOut;
    this.imgCoupon = imgCoupon;
    this.imgReview = imgReview;
    this.imgSuperSave = imgSuperSave;
    this.imgTmonCash = imgTmonCash;
    this.layoutButtons = layoutButtons;
    this.layoutCash = layoutCash;
    this.layoutCoupon = layoutCoupon;
    this.layoutIcons = layoutIcons;
    this.layoutReview = layoutReview;
    this.layoutSuperSave = layoutSuperSave;
    this.textCouponCount = textCouponCount;
    this.textLoginEncourage = textLoginEncourage;
    this.textRemainingDay = textRemainingDay;
    this.textReview = textReview;
    this.textReviewCount = textReviewCount;
    this.textSuperSave = textSuperSave;
    this.textTmonCash = textTmonCash;
    this.textUserInfo = textUserInfo;
    this.textUserName = textUserName;
    this.tooltipTargetTmonCash = tooltipTargetTmonCash;
  }

  /**
   * Returns the same object that bind cast from its argument, so this is the view to place on
   * screen.
   */
  @Override
  @NonNull
  public ContentPreviewLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static MytmonUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent is used only to build the root's layout parameters. The view is added to it
   * afterwards, and only when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static MytmonUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which is
    // the view bind must cast.
    View root = inflater.inflate(R.layout.mytmon_user_info, parent, false);
    if (attachToParent) {
      // Attaching after inflation still hands the layout's root to bind; with a null parent this
      // call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view tree inflated elsewhere. It checks 26 child IDs one after another and
   * stops at the first one that is absent.
   */
  @NonNull
  public static MytmonUserInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    // Each failed lookup jumps straight to the error path while id still holds that lookup's ID.
    // For example, if btnLogin is found but btnManageMyInfo is not, id is R.id.btnManageMyInfo at
    // the break and no later view is searched.
    missingId: {
      // id is assigned before each lookup, so the error path always reads the ID that was just
      // searched for.
      id = R.id.btnLogin;
      // findChildViewById searches rootView's descendants and returns null when nothing matches.
      // The result type comes from the variable, so a view of another class under this ID throws
      // ClassCastException here, not the missing-ID error.
      AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnManageMyInfo;
      AppCompatButton btnManageMyInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnManageMyInfo == null) {
        break missingId;
      }

      id = R.id.btnSignUp;
      AppCompatButton btnSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.btnSuperSave;
      AppCompatButton btnSuperSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSuperSave == null) {
        break missingId;
      }

      id = R.id.formLoggedIn;
      LinearLayout formLoggedIn = ViewBindings.findChildViewById(rootView, id);
      if (formLoggedIn == null) {
        break missingId;
      }

      id = R.id.formLoggedOut;
      RelativeLayout formLoggedOut = ViewBindings.findChildViewById(rootView, id);
      if (formLoggedOut == null) {
        break missingId;
      }

      id = R.id.imgCoupon;
      ImageView imgCoupon = ViewBindings.findChildViewById(rootView, id);
      if (imgCoupon == null) {
        break missingId;
      }

      id = R.id.imgReview;
      ImageView imgReview = ViewBindings.findChildViewById(rootView, id);
      if (imgReview == null) {
        break missingId;
      }

      id = R.id.imgSuperSave;
      ImageView imgSuperSave = ViewBindings.findChildViewById(rootView, id);
      if (imgSuperSave == null) {
        break missingId;
      }

      id = R.id.imgTmonCash;
      ImageView imgTmonCash = ViewBindings.findChildViewById(rootView, id);
      if (imgTmonCash == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.layoutCash;
      RelativeLayout layoutCash = ViewBindings.findChildViewById(rootView, id);
      if (layoutCash == null) {
        break missingId;
      }

      id = R.id.layoutCoupon;
      RelativeLayout layoutCoupon = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoupon == null) {
        break missingId;
      }

      id = R.id.layoutIcons;
      LinearLayout layoutIcons = ViewBindings.findChildViewById(rootView, id);
      if (layoutIcons == null) {
        break missingId;
      }

      id = R.id.layoutReview;
      RelativeLayout layoutReview = ViewBindings.findChildViewById(rootView, id);
      if (layoutReview == null) {
        break missingId;
      }

      id = R.id.layoutSuperSave;
      RelativeLayout layoutSuperSave = ViewBindings.findChildViewById(rootView, id);
      if (layoutSuperSave == null) {
        break missingId;
      }

      id = R.id.textCouponCount;
      TextView textCouponCount = ViewBindings.findChildViewById(rootView, id);
      if (textCouponCount == null) {
        break missingId;
      }

      id = R.id.textLoginEncourage;
      TextView textLoginEncourage = ViewBindings.findChildViewById(rootView, id);
      if (textLoginEncourage == null) {
        break missingId;
      }

      id = R.id.textRemainingDay;
      TextView textRemainingDay = ViewBindings.findChildViewById(rootView, id);
      if (textRemainingDay == null) {
        break missingId;
      }

      id = R.id.textReview;
      TextView textReview = ViewBindings.findChildViewById(rootView, id);
      if (textReview == null) {
        break missingId;
      }

      id = R.id.textReviewCount;
      TextView textReviewCount = ViewBindings.findChildViewById(rootView, id);
      if (textReviewCount == null) {
        break missingId;
      }

      id = R.id.textSuperSave;
      TextView textSuperSave = ViewBindings.findChildViewById(rootView, id);
      if (textSuperSave == null) {
        break missingId;
      }

      id = R.id.textTmonCash;
      TextView textTmonCash = ViewBindings.findChildViewById(rootView, id);
      if (textTmonCash == null) {
        break missingId;
      }

      id = R.id.textUserInfo;
      TextView textUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (textUserInfo == null) {
        break missingId;
      }

      id = R.id.textUserName;
      TextView textUserName = ViewBindings.findChildViewById(rootView, id);
      if (textUserName == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the end of the block means all 26 children were
      // found.
      id = R.id.tooltipTargetTmonCash;
      View tooltipTargetTmonCash = ViewBindings.findChildViewById(rootView, id);
      if (tooltipTargetTmonCash == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeded, so a root of another class shows up as a
      // ClassCastException, not as a missing ID.
      return new MytmonUserInfoBinding((ContentPreviewLayout) rootView, btnLogin, btnManageMyInfo,
          btnSignUp, btnSuperSave, formLoggedIn, formLoggedOut, imgCoupon, imgReview, imgSuperSave,
          imgTmonCash, layoutButtons, layoutCash, layoutCoupon, layoutIcons, layoutReview,
          layoutSuperSave, textCouponCount, textLoginEncourage, textRemainingDay, textReview,
          textReviewCount, textSuperSave, textTmonCash, textUserInfo, textUserName,
          tooltipTargetTmonCash);
    }
    // getResourceName gives the full package:type/entry name, e.g. "<package>:id/btnSignUp" when
    // the sign-up button was the first view missing, so the message matches the layout's ID.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so nothing in the signatures of bind or inflate warns callers;
    // the layout and this class must agree on every ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
