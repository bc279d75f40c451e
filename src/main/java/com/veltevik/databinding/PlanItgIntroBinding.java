/*
 * Binds the plan_itg_intro layout, a RelativeLayout holding an image, a progress bar, a
 * Chronometer, the frame around it and a TextView. inflate builds the tree from the layout, and
 * bind resolves each of the five children by id before building the binding. The first child that
 * cannot be found stops binding with a NullPointerException naming its resource id, so a returned
 * binding has every field set.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.AsyncImageView;

public final class PlanItgIntroBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AsyncImageView image;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Chronometer remainTime;

  @NonNull
  public final FrameLayout remainTimeContainer;

  @NonNull
  public final TextView txtRemainTime;

  public PlanItgIntroBinding(@NonNull RelativeLayout rootView, @NonNull AsyncImageView image,
      @NonNull ProgressBar progressBar, @NonNull Chronometer remainTime,
      @NonNull FrameLayout remainTimeContainer, @NonNull TextView txtRemainTime) {
    this.rootView = rootView;
    this.image = image;
    this.progressBar = progressBar;
    this.remainTime = remainTime;
    this.remainTimeContainer = remainTimeContainer;
    this.txtRemainTime = txtRemainTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanItgIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanItgIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and, if requested, attaches afterwards; a true attachToParent with a
    // null parent throws NullPointerException from addView.
    View root = inflater.inflate(R.layout.plan_itg_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanItgIntroBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so the break carries out whichever id failed
    // first. Order: image, progress_bar, remain_time, remain_time_container, txt_remain_time. For
    // example, a layout lacking both remain_time and txt_remain_time reports only remain_time.
    missingId: {
      id = R.id.image;
      AsyncImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // remainTime is typed as a Chronometer, so the view with this id must be a Chronometer or a
      // subclass for the assignment to hold.
      id = R.id.remain_time;
      Chronometer remainTime = ViewBindings.findChildViewById(rootView, id);
      if (remainTime == null) {
        break missingId;
      }

      id = R.id.remain_time_container;
      FrameLayout remainTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (remainTimeContainer == null) {
        break missingId;
      }

      id = R.id.txt_remain_time;
      TextView txtRemainTime = ViewBindings.findChildViewById(rootView, id);
      if (txtRemainTime == null) {
        break missingId;
      }

      // The RelativeLayout cast is unchecked; a different root type throws ClassCastException
      // here.
      return new PlanItgIntroBinding((RelativeLayout) rootView, image, progressBar, remainTime,
          remainTimeContainer, txtRemainTime);
    }
    // Reached only via break, turning the failing numeric id into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
