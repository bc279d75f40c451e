/*
 * Wraps one inflated tour_cview_review_score layout in an object that holds typed references to
 * its RelativeLayout root, a progress bar and two text views. Both inflate overloads end in bind,
 * and a caller can also hand bind a view that is already inflated. bind resolves every required
 * child before it calls the constructor, so a binding it returns never holds a missing view.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class TourCviewReviewScoreBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * This is the same object as rootView. bind takes it by casting the root itself rather than by
   * looking up a child id, so the layout needs no separate detail_header child.
   */
  @NonNull
  public final RelativeLayout detailHeader;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView title;

  public TourCviewReviewScoreBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout detailHeader, @NonNull ProgressBar progressBar,
      @NonNull TextView score, @NonNull TextView title) {
    this.rootView = rootView;
    this.detailHeader = detailHeader;
    this.progressBar = progressBar;
    this.score = score;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourCviewReviewScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourCviewReviewScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater with attach set to false, so the parent can still shape
    // the root's layout parameters while the adding is left to the next lines.
    View root = inflater.inflate(R.layout.tour_cview_review_score, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourCviewReviewScoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException instead of the missing-view message.
      RelativeLayout detailHeader = (RelativeLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new TourCviewReviewScoreBinding((RelativeLayout) rootView, detailHeader, progressBar,
          score, title);
    }
    // This line is reached only through a break, so id still holds the lookup that just failed.
    // For example, if score and title are both absent, score is checked first and is the one
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
