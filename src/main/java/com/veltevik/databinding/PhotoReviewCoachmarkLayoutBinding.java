/*
 * Binds the photo_review_coachmark_layout tree to thirteen final fields: eleven children found by
 * id, plus the root, which is stored twice. inflate creates the tree and calls bind. bind checks
 * the eleven ids in a fixed order, returns a fully filled binding only if all of them resolve, and
 * otherwise throws for the first one that does not. Callers that already hold an inflated tree can
 * call bind directly. getRoot hands back the root RelativeLayout.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class PhotoReviewCoachmarkLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageButton coachMarkCloseBtn;

  /**
   * This is the same object as rootView; bind assigns the root itself here rather than searching
   * for a child.
   */
  @NonNull
  public final RelativeLayout coachMarkLayout;

  @NonNull
  public final ImageView coachMarkSwipeImg;

  /**
   * Typed as a plain View, so callers get only View methods, such as visibility and layout params,
   * unless they cast.
   */
  @NonNull
  public final View photoReviewCoachBottomLayout;

  @NonNull
  public final ImageView photoReviewCoachDetailArrow;

  @NonNull
  public final TextView photoReviewCoachDetailTxt1;

  @NonNull
  public final ImageView photoReviewCoachRecommendArrow;

  @NonNull
  public final ImageView photoReviewCoachRecommendBtn;

  @NonNull
  public final TextView photoReviewCoachRecommendTxt1;

  @NonNull
  public final TextView photoReviewCoachSwipeTxt1;

  @NonNull
  public final TextView photoReviewMiddleTxt;

  /**
   * bind requests this id as a RelativeLayout. The generic lookup result is cast on assignment, so
   * a view of another class at this id fails with ClassCastException instead of returning null.
   */
  @NonNull
  public final RelativeLayout photoReviewTopTxt;

  /**
   * The constructor stores every reference as given, with no checks of its own; only the path
   * through bind guarantees that none is null.
   */
  public PhotoReviewCoachmarkLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton coachMarkCloseBtn, @NonNull RelativeLayout coachMarkLayout,
      @NonNull ImageView coachMarkSwipeImg, @NonNull View photoReviewCoachBottomLayout,
      @NonNull ImageView photoReviewCoachDetailArrow, @NonNull TextView photoReviewCoachDetailTxt1,
      @NonNull ImageView photoReviewCoachRecommendArrow,
      @NonNull ImageView photoReviewCoachRecommendBtn,
      @NonNull TextView photoReviewCoachRecommendTxt1, @NonNull TextView photoReviewCoachSwipeTxt1,
      @NonNull TextView photoReviewMiddleTxt, @NonNull RelativeLayout photoReviewTopTxt) {
    this.rootView = rootView;
    this.coachMarkCloseBtn = coachMarkCloseBtn;
    this.coachMarkLayout = coachMarkLayout;
    this.coachMarkSwipeImg = coachMarkSwipeImg;
    this.photoReviewCoachBottomLayout = photoReviewCoachBottomLayout;
    this.photoReviewCoachDetailArrow = photoReviewCoachDetailArrow;
    this.photoReviewCoachDetailTxt1 = photoReviewCoachDetailTxt1;
    this.photoReviewCoachRecommendArrow = photoReviewCoachRecommendArrow;
    this.photoReviewCoachRecommendBtn = photoReviewCoachRecommendBtn;
    this.photoReviewCoachRecommendTxt1 = photoReviewCoachRecommendTxt1;
    this.photoReviewCoachSwipeTxt1 = photoReviewCoachSwipeTxt1;
    this.photoReviewMiddleTxt = photoReviewMiddleTxt;
    this.photoReviewTopTxt = photoReviewTopTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoReviewCoachmarkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoReviewCoachmarkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params. When attachToParent is true, parent must be
    // non-null for the addView call.
    View root = inflater.inflate(R.layout.photo_review_coachmark_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoReviewCoachmarkLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so after any break, id names the view that was not
    // found, and the lookups after it are skipped.
    missingId: {
      id = R.id.coach_mark_close_btn;
      ImageButton coachMarkCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (coachMarkCloseBtn == null) {
        break missingId;
      }

      // This step sits between two lookups without touching id, so it can never cause a break. If
      // the root is not a RelativeLayout, the cast throws ClassCastException.
      RelativeLayout coachMarkLayout = (RelativeLayout) rootView;

      id = R.id.coach_mark_swipe_img;
      ImageView coachMarkSwipeImg = ViewBindings.findChildViewById(rootView, id);
      if (coachMarkSwipeImg == null) {
        break missingId;
      }

      id = R.id.photo_review_coach_bottom_layout;
      View photoReviewCoachBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoReviewCoachBottomLayout == null) {
        break missingId;
      }

      id = R.id.photo_review_coach_detail_arrow;
      ImageView photoReviewCoachDetailArrow = ViewBindings.findChildViewById(rootView, id);
      if (photoReviewCoachDetailArrow == null) {
        break missingId;
      }

      id = R.id.photo_review_coach_detail_txt1;
      TextView photoReviewCoachDetailTxt1 = ViewBindings.findChildViewById(rootView, id);
      if (photoReviewCoachDetailTxt1 == null) {
        break missingId;
      }

      id = R.id.photo_review_coach_recommend_arrow;
      ImageView photoReviewCoachRecommendArrow = ViewBindings.findChildViewById(rootView, id);
      if (photoReviewCoachRecommendArrow == null) {
        break missingId;
      }

      id = R.id.photo_review_coach_recommend_btn;
      ImageView photoReviewCoachRecommendBtn = ViewBindings.findChildViewById(rootView, id);
      if (photoReviewCoachRecommendBtn == null) {
        break missingId;
      }

      id = R.id.photo_review_coach_recommend_txt1;
      TextView photoReviewCoachRecommendTxt1 = ViewBindings.findChildViewById(rootView, id);
      if (photoReviewCoachRecommendTxt1 == null) {
        break missingId;
      }

      id = R.id.photo_review_coach_swipe_txt1;
      TextView photoReviewCoachSwipeTxt1 = ViewBindings.findChildViewById(rootView, id);
      if (photoReviewCoachSwipeTxt1 == null) {
        break missingId;
      }

      id = R.id.photo_review_middle_txt;
      TextView photoReviewMiddleTxt = ViewBindings.findChildViewById(rootView, id);
      if (photoReviewMiddleTxt == null) {
        break missingId;
      }

      // This is the last of the eleven id lookups; reaching the constructor call means every one
      // of them returned a view.
      id = R.id.photo_review_top_txt;
      RelativeLayout photoReviewTopTxt = ViewBindings.findChildViewById(rootView, id);
      if (photoReviewTopTxt == null) {
        break missingId;
      }

      return new PhotoReviewCoachmarkLayoutBinding((RelativeLayout) rootView, coachMarkCloseBtn,
          coachMarkLayout, coachMarkSwipeImg, photoReviewCoachBottomLayout,
          photoReviewCoachDetailArrow, photoReviewCoachDetailTxt1, photoReviewCoachRecommendArrow,
          photoReviewCoachRecommendBtn, photoReviewCoachRecommendTxt1, photoReviewCoachSwipeTxt1,
          photoReviewMiddleTxt, photoReviewTopTxt);
    }
    // getResourceName turns the int id back into its package:type/entry name for the message. For
    // example, a missing close button reports the coach_mark_close_btn entry.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view fails here, at bind time, so no binding with a null
    // field is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
