/*
 * Holds typed references to the views of the layout_live_component layout, so callers can reach
 * them without doing their own lookups. Either inflate overload builds the view tree from that
 * layout and hands its root to bind. bind finds each required child by ID under the root and
 * passes them all, with the root cast to ConstraintLayout, to the constructor. bind can also be
 * called directly on a tree inflated elsewhere. Once built, the binding only holds final
 * references and does no further lookups.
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
import com.veltevik.live.widget.LiveAlarmView;
import com.veltevik.live.widget.LiveStateView;
import com.veltevik.view.AsyncImageView;

public final class LayoutLiveComponentBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts it to ConstraintLayout, so a root of
   * any other type fails there with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LiveAlarmView alarmView;

  @NonNull
  public final ImageView ivLiveArrow;

  @NonNull
  public final AsyncImageView ivTvOn;

  @NonNull
  public final ConstraintLayout liveOnair;

  @NonNull
  public final ConstraintLayout liveOnairTime;

  @NonNull
  public final ConstraintLayout liveOnairTitle;

  @NonNull
  public final ConstraintLayout liveOpen;

  @NonNull
  public final ConstraintLayout liveReady;

  @NonNull
  public final LiveStateView liveStateView;

  @NonNull
  public final TextView tvLiveOnairLastTime;

  @NonNull
  public final TextView tvLiveOnairTime;

  @NonNull
  public final TextView tvLiveOpen;

  @NonNull
  public final TextView tvLiveReady;

  @NonNull
  public final TextView tvLiveTime;

  @NonNull
  public final TextView tvLiveTimer;

  /**
   * Stores the references as given; bind calls it only after every lookup succeeded, while a
   * direct caller must supply non-null views itself.
   */
  public LayoutLiveComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LiveAlarmView alarmView, @NonNull ImageView ivLiveArrow,
      @NonNull AsyncImageView ivTvOn, @NonNull ConstraintLayout liveOnair,
      @NonNull ConstraintLayout liveOnairTime, @NonNull ConstraintLayout liveOnairTitle,
      @NonNull ConstraintLayout liveOpen, @NonNull ConstraintLayout liveReady,
      @NonNull LiveStateView liveStateView, @NonNull TextView tvLiveOnairLastTime,
      @NonNull TextView tvLiveOnairTime, @NonNull TextView tvLiveOpen,
      @NonNull TextView tvLiveReady, @NonNull TextView tvLiveTime, @NonNull TextView tvLiveTimer) {
    this.rootView = rootView;
    this.alarmView = alarmView;
    this.ivLiveArrow = ivLiveArrow;
    this.ivTvOn = ivTvOn;
    this.liveOnair = liveOnair;
    this.liveOnairTime = liveOnairTime;
    this.liveOnairTitle = liveOnairTitle;
    this.liveOpen = liveOpen;
    this.liveReady = liveReady;
    this.liveStateView = liveStateView;
    this.tvLiveOnairLastTime = tvLiveOnairLastTime;
    this.tvLiveOnairTime = tvLiveOnairTime;
    this.tvLiveOpen = tvLiveOpen;
    this.tvLiveReady = tvLiveReady;
    this.tvLiveTime = tvLiveTime;
    this.tvLiveTimer = tvLiveTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root gets no LayoutParams from a
   * parent and is not attached anywhere.
   */
  @NonNull
  public static LayoutLiveComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can build LayoutParams for the root from its layout
    // attributes. Attachment stays false so that the root, not the parent, is what bind receives,
    // and the add below happens only on request, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_live_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The fifteen child IDs are checked in a fixed order, and the first one missing ends the search.
   */
  @NonNull
  public static LayoutLiveComponentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // id is assigned before each lookup so that after a break it names the view that was not
    // found. For example, if alarm_view is found but iv_live_arrow is not, the second check breaks
    // out with id equal to R.id.iv_live_arrow, and the thirteen views after it are never searched.
    missingId: {
      id = R.id.alarm_view;
      LiveAlarmView alarmView = ViewBindings.findChildViewById(rootView, id);
      if (alarmView == null) {
        break missingId;
      }

      id = R.id.iv_live_arrow;
      ImageView ivLiveArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveArrow == null) {
        break missingId;
      }

      id = R.id.iv_tv_on;
      AsyncImageView ivTvOn = ViewBindings.findChildViewById(rootView, id);
      if (ivTvOn == null) {
        break missingId;
      }

      id = R.id.live_onair;
      ConstraintLayout liveOnair = ViewBindings.findChildViewById(rootView, id);
      if (liveOnair == null) {
        break missingId;
      }

      id = R.id.live_onair_time;
      ConstraintLayout liveOnairTime = ViewBindings.findChildViewById(rootView, id);
      if (liveOnairTime == null) {
        break missingId;
      }

      id = R.id.live_onair_title;
      ConstraintLayout liveOnairTitle = ViewBindings.findChildViewById(rootView, id);
      if (liveOnairTitle == null) {
        break missingId;
      }

      id = R.id.live_open;
      ConstraintLayout liveOpen = ViewBindings.findChildViewById(rootView, id);
      if (liveOpen == null) {
        break missingId;
      }

      id = R.id.live_ready;
      ConstraintLayout liveReady = ViewBindings.findChildViewById(rootView, id);
      if (liveReady == null) {
        break missingId;
      }

      id = R.id.live_state_view;
      LiveStateView liveStateView = ViewBindings.findChildViewById(rootView, id);
      if (liveStateView == null) {
        break missingId;
      }

      id = R.id.tv_live_onair_last_time;
      TextView tvLiveOnairLastTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveOnairLastTime == null) {
        break missingId;
      }

      id = R.id.tv_live_onair_time;
      TextView tvLiveOnairTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveOnairTime == null) {
        break missingId;
      }

      id = R.id.tv_live_open;
      TextView tvLiveOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveOpen == null) {
        break missingId;
      }

      id = R.id.tv_live_ready;
      TextView tvLiveReady = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveReady == null) {
        break missingId;
      }

      id = R.id.tv_live_time;
      TextView tvLiveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveTime == null) {
        break missingId;
      }

      id = R.id.tv_live_timer;
      TextView tvLiveTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveTimer == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned views; the cast also requires the root
      // itself to be a ConstraintLayout.
      return new LayoutLiveComponentBinding((ConstraintLayout) rootView, alarmView, ivLiveArrow,
          ivTvOn, liveOnair, liveOnairTime, liveOnairTitle, liveOpen, liveReady, liveStateView,
          tvLiveOnairLastTime, tvLiveOnairTime, tvLiveOpen, tvLiveReady, tvLiveTime, tvLiveTimer);
    }
    // Turns the failing numeric ID into its full resource name, of the package:type/entry form, so
    // the message names the missing view, for example one ending in id/iv_live_arrow.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing rather than by returning a partly filled binding, so
    // every field of a returned binding is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
