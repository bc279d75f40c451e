/*
 * Wraps the views of the live_detail_content_item layout so callers reach its ten named children
 * through final fields instead of repeating id lookups. Each inflate overload creates the layout
 * and hands its root to bind. bind looks up every child in a fixed order and calls the constructor
 * only after all of them are found, so a binding built this way has every field filled from that
 * one tree. If the layout lacks any of these ids, bind throws and names the first missing one. The
 * constructor itself checks nothing and accepts whatever views it is given.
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
import com.veltevik.live.widget.LiveDetailTimerView;

public final class LiveDetailContentItemBinding implements ViewBinding {
  /**
   * The layout's outermost view, returned by getRoot. bind gets it by casting the view it was
   * given, so the layout root has to be a ConstraintLayout.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final TextView liveDetailContentMainContent;

  @NonNull
  public final TextView liveDetailContentMainGoSchedule;

  @NonNull
  public final TextView liveDetailContentMainTitle;

  @NonNull
  public final ConstraintLayout liveDetailContentMainView;

  @NonNull
  public final LiveDetailTimerView liveDetailContentTimer;

  @NonNull
  public final TextView liveDetailContentTitle;

  @NonNull
  public final ConstraintLayout liveDetailContentTitleView;

  @NonNull
  public final View liveDetailDummyView;

  @NonNull
  public final ImageView liveDetailTvonIcon;

  /**
   * Stores each view exactly as passed, with no null or type checks. Only the bind path ensures
   * the views exist and come from one inflated tree.
   */
  public LiveDetailContentItemBinding(ConstraintLayout rootView, View line,
      TextView liveDetailContentMainContent, TextView liveDetailContentMainGoSchedule,
      TextView liveDetailContentMainTitle, ConstraintLayout liveDetailContentMainView,
      LiveDetailTimerView liveDetailContentTimer, TextView liveDetailContentTitle,
      ConstraintLayout liveDetailContentTitleView, View liveDetailDummyView,
      ImageView liveDetailTvonIcon) {
    this.rootView = rootView;
    this.line = line;
    this.liveDetailContentMainContent = liveDetailContentMainContent;
    this.liveDetailContentMainGoSchedule = liveDetailContentMainGoSchedule;
    this.liveDetailContentMainTitle = liveDetailContentMainTitle;
    this.liveDetailContentMainView = liveDetailContentMainView;
    this.liveDetailContentTimer = liveDetailContentTimer;
    this.liveDetailContentTitle = liveDetailContentTitle;
    this.liveDetailContentTitleView = liveDetailContentTitleView;
    this.liveDetailDummyView = liveDetailDummyView;
    this.liveDetailTvonIcon = liveDetailTvonIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveDetailContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root gets
    // none from the XML until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveDetailContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so the inflater returns the layout's
    // own root rather than the parent. A non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.live_detail_content_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must not be null, or this call throws
      // NullPointerException. The root is added as the parent's last child.
      parent.addView(root);
    }
    // The lookups run after any attach, so if a child is missing the exception is thrown with the
    // root already added to the parent.
    return bind(root);
  }

  @NonNull
  public static LiveDetailContentItemBinding bind(@NonNull View rootView) {
    // The id of the child currently looked up, reported if it is missing
    int id = R.id.line;
    // Each lookup runs only if the one before it found its view, and id is advanced just before
    // each lookup. For example, if line and the main content are found but go schedule is not,
    // control drops to the throw with id equal to R.id.live_detail_content_main_go_schedule.
    View line = ViewBindings.findChildViewById(rootView, R.id.line);
    if (line != null) {
      id = R.id.live_detail_content_main_content;
      // The cast relies on the layout. A view that has this id but a different class fails with
      // ClassCastException instead of the missing-view error.
      TextView liveDetailContentMainContent = (TextView) ViewBindings.findChildViewById(rootView,
          R.id.live_detail_content_main_content);
      if (liveDetailContentMainContent != null) {
        id = R.id.live_detail_content_main_go_schedule;
        TextView liveDetailContentMainGoSchedule = (TextView) ViewBindings.findChildViewById(rootView,
            R.id.live_detail_content_main_go_schedule);
        if (liveDetailContentMainGoSchedule != null) {
          id = R.id.live_detail_content_main_title;
          TextView liveDetailContentMainTitle = (TextView) ViewBindings.findChildViewById(rootView,
              R.id.live_detail_content_main_title);
          if (liveDetailContentMainTitle != null) {
            id = R.id.live_detail_content_main_view;
            ConstraintLayout liveDetailContentMainView = (ConstraintLayout) ViewBindings.findChildViewById(
                rootView, R.id.live_detail_content_main_view);
            if (liveDetailContentMainView != null) {
              id = R.id.live_detail_content_timer;
              LiveDetailTimerView liveDetailContentTimer = (LiveDetailTimerView) ViewBindings.findChildViewById(
                  rootView, R.id.live_detail_content_timer);
              if (liveDetailContentTimer != null) {
                id = R.id.live_detail_content_title;
                TextView liveDetailContentTitle = (TextView) ViewBindings.findChildViewById(rootView,
                    R.id.live_detail_content_title);
                if (liveDetailContentTitle != null) {
                  id = R.id.live_detail_content_title_view;
                  ConstraintLayout liveDetailContentTitleView = (ConstraintLayout) ViewBindings.findChildViewById(
                      rootView, R.id.live_detail_content_title_view);
                  if (liveDetailContentTitleView != null) {
                    id = R.id.live_detail_dummy_view;
                    View liveDetailDummyView = ViewBindings.findChildViewById(rootView,
                        R.id.live_detail_dummy_view);
                    if (liveDetailDummyView != null) {
                      id = R.id.live_detail_tvon_icon;
                      ImageView liveDetailTvonIcon = (ImageView) ViewBindings.findChildViewById(rootView,
                          R.id.live_detail_tvon_icon);
                      if (liveDetailTvonIcon != null) {
                        // Reached only after all ten lookups succeed. The root cast here throws
                        // ClassCastException if the bound view is not a ConstraintLayout.
                        return new LiveDetailContentItemBinding((ConstraintLayout) rootView, line,
                            liveDetailContentMainContent, liveDetailContentMainGoSchedule,
                            liveDetailContentMainTitle, liveDetailContentMainView, liveDetailContentTimer,
                            liveDetailContentTitle, liveDetailContentTitleView, liveDetailDummyView,
                            liveDetailTvonIcon);
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // getResourceName returns the name in package:type/entry form. If only the last lookup failed,
    // for instance, the message ends with id/live_detail_tvon_icon.
    String missingId = rootView.getResources().getResourceName(id);
    // Every field is marked non-null, so a missing child is reported as a NullPointerException
    // carrying this message instead of a null return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
