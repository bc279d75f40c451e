/*
 * Binds the live_detail_plan_item layout under a ConstraintLayout root: a dummy view, a thumbnail
 * image, a title text and the ConstraintLayout around that title. The inflate overloads create the
 * layout and pass the root to bind. bind checks the four children in order and builds the binding
 * only when every one is found; otherwise it throws with the name of the first missing id.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class LiveDetailPlanItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the view it was given.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final View liveDetailDummyView;

  @NonNull
  public final ImageView liveDetailPlanThumb;

  @NonNull
  public final TextView liveDetailPlanTitle;

  @NonNull
  public final ConstraintLayout liveDetailPlanTitleView;

  /**
   * Takes views as given. Only bind checks that they exist.
   */
  public LiveDetailPlanItemBinding(ConstraintLayout rootView, View liveDetailDummyView,
      ImageView liveDetailPlanThumb, TextView liveDetailPlanTitle,
      ConstraintLayout liveDetailPlanTitleView) {
    this.rootView = rootView;
    this.liveDetailDummyView = liveDetailDummyView;
    this.liveDetailPlanThumb = liveDetailPlanThumb;
    this.liveDetailPlanTitle = liveDetailPlanTitle;
    this.liveDetailPlanTitleView = liveDetailPlanTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveDetailPlanItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The caller must add getRoot to a container. With no parent, no layout params are created
    // from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveDetailPlanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself, which is what bind
    // needs. A non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.live_detail_plan_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveDetailPlanItemBinding bind(@NonNull View rootView) {
    // The id of the child currently looked up, reported if it is missing
    int id = R.id.live_detail_dummy_view;
    // The dummy view is looked up first. A layout missing both it and the thumb therefore reports
    // the dummy view id.
    View liveDetailDummyView = ViewBindings.findChildViewById(rootView, R.id.live_detail_dummy_view);
    if (liveDetailDummyView != null) {
      id = R.id.live_detail_plan_thumb;
      ImageView liveDetailPlanThumb = (ImageView) ViewBindings.findChildViewById(rootView,
          R.id.live_detail_plan_thumb);
      if (liveDetailPlanThumb != null) {
        id = R.id.live_detail_plan_title;
        TextView liveDetailPlanTitle = (TextView) ViewBindings.findChildViewById(rootView,
            R.id.live_detail_plan_title);
        if (liveDetailPlanTitle != null) {
          id = R.id.live_detail_plan_title_view;
          ConstraintLayout liveDetailPlanTitleView = (ConstraintLayout) ViewBindings.findChildViewById(
              rootView, R.id.live_detail_plan_title_view);
          if (liveDetailPlanTitleView != null) {
            // The root is cast to ConstraintLayout only after all four lookups succeed.
            return new LiveDetailPlanItemBinding((ConstraintLayout) rootView, liveDetailDummyView,
                liveDetailPlanThumb, liveDetailPlanTitle, liveDetailPlanTitleView);
          }
        }
      }
    }
    // For example, if only the title view is absent, id is R.id.live_detail_plan_title_view here,
    // and the message ends with id/live_detail_plan_title_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
