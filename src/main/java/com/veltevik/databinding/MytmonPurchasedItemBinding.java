/*
 * Binds a purchased-item row layout to typed references for its ConstraintLayout root and
 * twenty-three required child views. Callers either inflate the layout resource through one of the
 * two inflate overloads or pass an existing root view straight to bind. Both paths end in bind,
 * which looks up every child id in a fixed order and hands the results to the constructor. The
 * resulting object holds only final references, so it shares no state beyond the view tree it
 * points into, and getRoot returns the same view that bind received.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.CharacterWrapTextView;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot. Each field is final
 * and is assigned exactly once, in the constructor.
 */
public final class MytmonPurchasedItemBinding implements ViewBinding {
  /**
   * Same object that bind received, cast to ConstraintLayout only after every child lookup
   * succeeded.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCenter;

  @NonNull
  public final AppCompatButton btnLeft;

  @NonNull
  public final AppCompatButton btnRight;

  @NonNull
  public final LinearLayout btnTop;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final AsyncImageView imgDeal;

  @NonNull
  public final ImageView imgDeliveryState;

  @NonNull
  public final LinearLayout lGift;

  @NonNull
  public final View lineTop;

  @NonNull
  public final View previewDeliveryState;

  @NonNull
  public final View previewSubTitle;

  @NonNull
  public final Space spaceButtonsLeft;

  @NonNull
  public final Space spaceButtonsRight;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView textArriveDate;

  @NonNull
  public final TextView textDeliveryState;

  @NonNull
  public final TextView textGiftOpponent;

  @NonNull
  public final TextView textGiftTitle;

  @NonNull
  public final CharacterWrapTextView textSubTitle;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final ImageView tooltipPin;

  @NonNull
  public final LinearLayout tooltipWriteReview;

  @NonNull
  public final TextView tooltipWriteReviewText;

  /**
   * Stores each reference as given. The NonNull annotations are not checked at run time, so a
   * direct caller passing null gets a binding with a null field rather than an exception. Only
   * bind guarantees that every argument was actually found.
   */
  public MytmonPurchasedItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCenter, @NonNull AppCompatButton btnLeft,
      @NonNull AppCompatButton btnRight, @NonNull LinearLayout btnTop, @NonNull ImageView icon,
      @NonNull AsyncImageView imgDeal, @NonNull ImageView imgDeliveryState,
      @NonNull LinearLayout lGift, @NonNull View lineTop, @NonNull View previewDeliveryState,
      @NonNull View previewSubTitle, @NonNull Space spaceButtonsLeft,
      @NonNull Space spaceButtonsRight, @NonNull TextView text, @NonNull TextView textArriveDate,
      @NonNull TextView textDeliveryState, @NonNull TextView textGiftOpponent,
      @NonNull TextView textGiftTitle, @NonNull CharacterWrapTextView textSubTitle,
      @NonNull TextView textTitle, @NonNull ImageView tooltipPin,
      @NonNull LinearLayout tooltipWriteReview, @NonNull TextView tooltipWriteReviewText) {
    this.rootView = rootView;
    this.btnCenter = btnCenter;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.btnTop = btnTop;
    this.icon = icon;
    this.imgDeal = imgDeal;
    this.imgDeliveryState = imgDeliveryState;
    this.lGift = lGift;
    this.lineTop = lineTop;
    this.previewDeliveryState = previewDeliveryState;
    this.previewSubTitle = previewSubTitle;
    this.spaceButtonsLeft = spaceButtonsLeft;
    this.spaceButtonsRight = spaceButtonsRight;
    this.text = text;
    this.textArriveDate = textArriveDate;
    this.textDeliveryState = textDeliveryState;
    this.textGiftOpponent = textGiftOpponent;
    this.textGiftTitle = textGiftTitle;
    this.textSubTitle = textSubTitle;
    this.textTitle = textTitle;
    this.tooltipPin = tooltipPin;
    this.tooltipWriteReview = tooltipWriteReview;
    this.tooltipWriteReviewText = tooltipWriteReviewText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout parameters for the root. Use
   * the three-argument form when the row is going into a known parent.
   */
  @NonNull
  public static MytmonPurchasedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MytmonPurchasedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while still using false lets the parent generate matching layout parameters
    // for the root without adding it. The add is done separately below, so attaching stays the
    // caller's choice.
    View root = inflater.inflate(R.layout.mytmon_purchased_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly. A null parent here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child still throws even though the root may already
    // sit in the parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the required ids, not only one inflated above. A missing
   * id throws NullPointerException naming it. A root that is not a ConstraintLayout throws
   * ClassCastException, but only once all children are found.
   */
  @NonNull
  public static MytmonPurchasedItemBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block acts as a single exit. Every failed lookup breaks out to the error code
    // below, and only the path where all twenty-three lookups succeed reaches the return.
    missingId: {
      // id is assigned before each lookup so that, after a break, it still names the view that
      // failed. For example, if btnCenter is found but btnLeft is not, id holds R.id.btnLeft when
      // control leaves the block, and the message reports that resource name.
      id = R.id.btnCenter;
      // findChildViewById searches the children of rootView and their descendants, so the root's
      // own id is never matched here.
      AppCompatButton btnCenter = ViewBindings.findChildViewById(rootView, id);
      if (btnCenter == null) {
        break missingId;
      }

      // Lookups run in field declaration order, and that order decides which id is reported when
      // several are absent. If both btnLeft and textTitle were missing, only btnLeft would appear,
      // because the first break ends the block.
      id = R.id.btnLeft;
      AppCompatButton btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btnRight;
      AppCompatButton btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.btnTop;
      LinearLayout btnTop = ViewBindings.findChildViewById(rootView, id);
      if (btnTop == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.imgDeal;
      AsyncImageView imgDeal = ViewBindings.findChildViewById(rootView, id);
      if (imgDeal == null) {
        break missingId;
      }

      id = R.id.imgDeliveryState;
      ImageView imgDeliveryState = ViewBindings.findChildViewById(rootView, id);
      if (imgDeliveryState == null) {
        break missingId;
      }

      id = R.id.lGift;
      LinearLayout lGift = ViewBindings.findChildViewById(rootView, id);
      if (lGift == null) {
        break missingId;
      }

      id = R.id.lineTop;
      View lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.previewDeliveryState;
      View previewDeliveryState = ViewBindings.findChildViewById(rootView, id);
      if (previewDeliveryState == null) {
        break missingId;
      }

      id = R.id.previewSubTitle;
      View previewSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (previewSubTitle == null) {
        break missingId;
      }

      id = R.id.spaceButtonsLeft;
      Space spaceButtonsLeft = ViewBindings.findChildViewById(rootView, id);
      if (spaceButtonsLeft == null) {
        break missingId;
      }

      id = R.id.spaceButtonsRight;
      Space spaceButtonsRight = ViewBindings.findChildViewById(rootView, id);
      if (spaceButtonsRight == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.textArriveDate;
      TextView textArriveDate = ViewBindings.findChildViewById(rootView, id);
      if (textArriveDate == null) {
        break missingId;
      }

      id = R.id.textDeliveryState;
      TextView textDeliveryState = ViewBindings.findChildViewById(rootView, id);
      if (textDeliveryState == null) {
        break missingId;
      }

      id = R.id.textGiftOpponent;
      TextView textGiftOpponent = ViewBindings.findChildViewById(rootView, id);
      if (textGiftOpponent == null) {
        break missingId;
      }

      id = R.id.textGiftTitle;
      TextView textGiftTitle = ViewBindings.findChildViewById(rootView, id);
      if (textGiftTitle == null) {
        break missingId;
      }

      id = R.id.textSubTitle;
      CharacterWrapTextView textSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubTitle == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.tooltipPin;
      ImageView tooltipPin = ViewBindings.findChildViewById(rootView, id);
      if (tooltipPin == null) {
        break missingId;
      }

      id = R.id.tooltipWriteReview;
      LinearLayout tooltipWriteReview = ViewBindings.findChildViewById(rootView, id);
      if (tooltipWriteReview == null) {
        break missingId;
      }

      // Checked last, so this id is reported only when every earlier lookup succeeded.
      id = R.id.tooltipWriteReviewText;
      TextView tooltipWriteReviewText = ViewBindings.findChildViewById(rootView, id);
      if (tooltipWriteReviewText == null) {
        break missingId;
      }

      // The cast happens only after every lookup succeeded. A root of the wrong type with all
      // children present therefore fails here with ClassCastException rather than with the
      // missing-view message.
      return new MytmonPurchasedItemBinding((ConstraintLayout) rootView, btnCenter, btnLeft,
          btnRight, btnTop, icon, imgDeal, imgDeliveryState, lGift, lineTop, previewDeliveryState,
          previewSubTitle, spaceButtonsLeft, spaceButtonsRight, text, textArriveDate,
          textDeliveryState, textGiftOpponent, textGiftTitle, textSubTitle, textTitle, tooltipPin,
          tooltipWriteReview, tooltipWriteReviewText);
    }
    // getResourceName turns the numeric id left by the failed step into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
