/*
 * Maps the tour_cview_deal_room_review layout onto final fields: a FrameLayout root with author,
 * average score, positive and negative comment, and headline texts, plus an underline. The two
 * inflate overloads create the tree and pass it to bind. Bind resolves the six child ids in order
 * and builds the binding only when all are present; otherwise it throws with the first missing
 * id's resource name.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class TourCviewDealRoomReviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * An alias of rootView, taken by casting the root rather than by id lookup.
   */
  @NonNull
  public final FrameLayout detailHeader;

  @NonNull
  public final TextView textviewAuthor;

  @NonNull
  public final TextView textviewAvrScore;

  @NonNull
  public final TextView textviewCommentNegative;

  @NonNull
  public final TextView textviewCommentPositive;

  @NonNull
  public final TextView textviewHeadline;

  @NonNull
  public final View viewUnderline;

  /**
   * Stores the references as given; bind is what ensures each came from the layout and is
   * non-null.
   */
  public TourCviewDealRoomReviewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout detailHeader, @NonNull TextView textviewAuthor,
      @NonNull TextView textviewAvrScore, @NonNull TextView textviewCommentNegative,
      @NonNull TextView textviewCommentPositive, @NonNull TextView textviewHeadline,
      @NonNull View viewUnderline) {
    this.rootView = rootView;
    this.detailHeader = detailHeader;
    this.textviewAuthor = textviewAuthor;
    this.textviewAvrScore = textviewAvrScore;
    this.textviewCommentNegative = textviewCommentNegative;
    this.textviewCommentPositive = textviewCommentPositive;
    this.textviewHeadline = textviewHeadline;
    this.viewUnderline = viewUnderline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourCviewDealRoomReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourCviewDealRoomReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only informs layout params here. The attach decision is left to the
    // check below, and attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.tour_cview_deal_room_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourCviewDealRoomReviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Every null result breaks to the throw below with id set to the failed lookup. For example,
    // if textview_headline is missing, the four lookups before it succeed and id is
    // R.id.textview_headline.
    missingId: {
      // Cast before the lookups, so a root of another type throws ClassCastException before any
      // missing-view report.
      FrameLayout detailHeader = (FrameLayout) rootView;

      id = R.id.textview_author;
      TextView textviewAuthor = ViewBindings.findChildViewById(rootView, id);
      if (textviewAuthor == null) {
        break missingId;
      }

      id = R.id.textview_avr_score;
      TextView textviewAvrScore = ViewBindings.findChildViewById(rootView, id);
      if (textviewAvrScore == null) {
        break missingId;
      }

      id = R.id.textview_comment_negative;
      TextView textviewCommentNegative = ViewBindings.findChildViewById(rootView, id);
      if (textviewCommentNegative == null) {
        break missingId;
      }

      id = R.id.textview_comment_positive;
      TextView textviewCommentPositive = ViewBindings.findChildViewById(rootView, id);
      if (textviewCommentPositive == null) {
        break missingId;
      }

      id = R.id.textview_headline;
      TextView textviewHeadline = ViewBindings.findChildViewById(rootView, id);
      if (textviewHeadline == null) {
        break missingId;
      }

      id = R.id.view_underline;
      // The underline is the last lookup, so its absence is reported only when all five text views
      // were found.
      View viewUnderline = ViewBindings.findChildViewById(rootView, id);
      if (viewUnderline == null) {
        break missingId;
      }

      return new TourCviewDealRoomReviewBinding((FrameLayout) rootView, detailHeader,
          textviewAuthor, textviewAvrScore, textviewCommentNegative, textviewCommentPositive,
          textviewHeadline, viewUnderline);
    }
    // getResourceName yields the full package:type/entry form, so the message reads like Missing
    // required view with ID: <package>:id/textview_headline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
