/*
 * Binds the live_schedule_tab_holder_item layout, a ConstraintLayout root holding eighteen
 * required descendants. These include several project-specific views, such as an alarm view, a
 * subscribe button, a ripple view and an image view. The inflate overloads create the root, attach
 * it to a parent only on request, and pass it to bind. bind resolves the eighteen descendants in a
 * fixed order, stopping at the first absent one with an exception that names its id. On success it
 * builds a binding whose fields all hold non-null views, with the cast root as rootView. A caller
 * that needs the views can therefore rely on every field without null checks, and a layout missing
 * any one id cannot produce a binding at all.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.live.widget.LiveScheduleAlarmView;
import com.veltevik.live.widget.LiveScheduleSubscribeButtonView;
import com.veltevik.live.widget.ProfileRippleView;
import com.veltevik.view.AsyncImageView;

public final class LiveScheduleTabHolderItemBinding implements ViewBinding {
  /**
   * The layout's own root, cast from the view given to bind; getRoot returns it typed as
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LiveScheduleAlarmView alarmView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView descView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView headerDateView;

  @NonNull
  public final ConstraintLayout leftAreaView;

  @NonNull
  public final ConstraintLayout liveScheduleItem;

  @NonNull
  public final ConstraintLayout liveScheduleThumnailArea;

  @NonNull
  public final AsyncImageView liveScheduleThumnailImage;

  @NonNull
  public final CardView liveScheduleThumnailLayout;

  @NonNull
  public final TextView liveStateView;

  @NonNull
  public final ImageView playBtn;

  @NonNull
  public final ConstraintLayout profileBaseView;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final ProfileRippleView profileRippleView;

  @NonNull
  public final LiveScheduleSubscribeButtonView subscribeBtn;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView titleView;

  /**
   * The constructor takes the root followed by the eighteen views in the same order bind finds
   * them; it does no checks and trusts the caller for non-null arguments.
   */
  public LiveScheduleTabHolderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LiveScheduleAlarmView alarmView, @NonNull TextView date,
      @NonNull TextView descView, @NonNull View divider, @NonNull TextView headerDateView,
      @NonNull ConstraintLayout leftAreaView, @NonNull ConstraintLayout liveScheduleItem,
      @NonNull ConstraintLayout liveScheduleThumnailArea,
      @NonNull AsyncImageView liveScheduleThumnailImage,
      @NonNull CardView liveScheduleThumnailLayout, @NonNull TextView liveStateView,
      @NonNull ImageView playBtn, @NonNull ConstraintLayout profileBaseView,
      @NonNull TextView profileName, @NonNull ProfileRippleView profileRippleView,
      @NonNull LiveScheduleSubscribeButtonView subscribeBtn, @NonNull TextView time,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.alarmView = alarmView;
    this.date = date;
    this.descView = descView;
    this.divider = divider;
    this.headerDateView = headerDateView;
    this.leftAreaView = leftAreaView;
    this.liveScheduleItem = liveScheduleItem;
    this.liveScheduleThumnailArea = liveScheduleThumnailArea;
    this.liveScheduleThumnailImage = liveScheduleThumnailImage;
    this.liveScheduleThumnailLayout = liveScheduleThumnailLayout;
    this.liveStateView = liveStateView;
    this.playBtn = playBtn;
    this.profileBaseView = profileBaseView;
    this.profileName = profileName;
    this.profileRippleView = profileRippleView;
    this.subscribeBtn = subscribeBtn;
    this.time = time;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and stays detached; a
   * caller must add it to a hierarchy itself.
   */
  @NonNull
  public static LiveScheduleTabHolderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveScheduleTabHolderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's root instead of parent; parent,
    // if present, only decides the layout params the root receives.
    View root = inflater.inflate(R.layout.live_schedule_tab_holder_item, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached, so lookups do not depend on the
    // parent.
    return bind(root);
  }

  @NonNull
  public static LiveScheduleTabHolderItemBinding bind(@NonNull View rootView) {
    int id;
    // Every step assigns id before looking the view up, so a break leaves id at the first view not
    // found; if the first six lookups succeed but live_schedule_item is missing, the message names
    // live_schedule_item and the remaining eleven lookups are skipped.
    missingId: {
      id = R.id.alarm_view;
      LiveScheduleAlarmView alarmView = ViewBindings.findChildViewById(rootView, id);
      if (alarmView == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.desc_view;
      TextView descView = ViewBindings.findChildViewById(rootView, id);
      if (descView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.header_date_view;
      TextView headerDateView = ViewBindings.findChildViewById(rootView, id);
      if (headerDateView == null) {
        break missingId;
      }

      id = R.id.left_area_view;
      ConstraintLayout leftAreaView = ViewBindings.findChildViewById(rootView, id);
      if (leftAreaView == null) {
        break missingId;
      }

      id = R.id.live_schedule_item;
      ConstraintLayout liveScheduleItem = ViewBindings.findChildViewById(rootView, id);
      if (liveScheduleItem == null) {
        break missingId;
      }

      id = R.id.live_schedule_thumnail_area;
      ConstraintLayout liveScheduleThumnailArea = ViewBindings.findChildViewById(rootView, id);
      if (liveScheduleThumnailArea == null) {
        break missingId;
      }

      id = R.id.live_schedule_thumnail_image;
      AsyncImageView liveScheduleThumnailImage = ViewBindings.findChildViewById(rootView, id);
      if (liveScheduleThumnailImage == null) {
        break missingId;
      }

      id = R.id.live_schedule_thumnail_layout;
      CardView liveScheduleThumnailLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveScheduleThumnailLayout == null) {
        break missingId;
      }

      id = R.id.live_state_view;
      TextView liveStateView = ViewBindings.findChildViewById(rootView, id);
      if (liveStateView == null) {
        break missingId;
      }

      id = R.id.play_btn;
      ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.profile_base_view;
      ConstraintLayout profileBaseView = ViewBindings.findChildViewById(rootView, id);
      if (profileBaseView == null) {
        break missingId;
      }

      id = R.id.profile_name;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.profile_ripple_view;
      ProfileRippleView profileRippleView = ViewBindings.findChildViewById(rootView, id);
      if (profileRippleView == null) {
        break missingId;
      }

      id = R.id.subscribe_btn;
      LiveScheduleSubscribeButtonView subscribeBtn = ViewBindings.findChildViewById(rootView, id);
      if (subscribeBtn == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // All eighteen lookups have passed by this point; the cast is the only step left that can
      // fail, with a ClassCastException if the root is not a ConstraintLayout.
      return new LiveScheduleTabHolderItemBinding((ConstraintLayout) rootView, alarmView, date,
          descView, divider, headerDateView, leftAreaView, liveScheduleItem,
          liveScheduleThumnailArea, liveScheduleThumnailImage, liveScheduleThumnailLayout,
          liveStateView, playBtn, profileBaseView, profileName, profileRippleView, subscribeBtn,
          time, titleView);
    }
    // Reached only through a break; getResourceName turns the failed numeric id into its resource
    // name, and it throws its own exception if the id has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
