/*
 * Binds the live_detail_banner_item layout: a ConstraintLayout root and sixteen descendants,
 * including AsyncImageView, LiveDetailAlarmView, LiveDetailStateView and AspectRatioFrameLayout
 * views. Several views come in pairs whose second id ends in _end, such as live_state and
 * live_state_end, and each member of a pair is bound on its own. inflate builds the tree. bind
 * resolves all sixteen ids in order and, only when each one is found, casts the root and stores
 * everything in public final fields.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.live.widget.LiveDetailAlarmView;
import com.veltevik.live.widget.LiveDetailStateView;
import com.veltevik.view.AspectRatioFrameLayout;
import com.veltevik.view.AsyncImageView;

public final class LiveDetailBannerItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AsyncImageView bannerImage;

  /**
   * liveDetailAlarm and liveDetailAlarmEnd share a type but are distinct views found under
   * different ids.
   */
  @NonNull
  public final LiveDetailAlarmView liveDetailAlarm;

  @NonNull
  public final LiveDetailAlarmView liveDetailAlarmEnd;

  @NonNull
  public final FrameLayout liveDetailBannerBaseView;

  @NonNull
  public final LinearLayout liveDetailBannerView;

  @NonNull
  public final LinearLayout liveDetailBannerViewEnd;

  @NonNull
  public final TextView liveDetailDate;

  @NonNull
  public final TextView liveDetailLiveEndSubtitle;

  @NonNull
  public final TextView liveDetailTitle;

  @NonNull
  public final TextView liveDetailTitleEnd;

  @NonNull
  public final ConstraintLayout liveDetailTitleView;

  @NonNull
  public final ConstraintLayout liveDetailTitleViewEnd;

  @NonNull
  public final LiveDetailStateView liveState;

  @NonNull
  public final LiveDetailStateView liveStateEnd;

  @NonNull
  public final LinearLayout liveStateField;

  @NonNull
  public final AspectRatioFrameLayout thumbnailArea;

  /**
   * Takes seventeen views, root first, in field order; many adjacent parameters share a type, so
   * swapping two of the same type still compiles but binds the wrong views.
   */
  public LiveDetailBannerItemBinding(@NonNull ConstraintLayout root,
      @NonNull AsyncImageView bannerImage, @NonNull LiveDetailAlarmView liveDetailAlarm,
      @NonNull LiveDetailAlarmView liveDetailAlarmEnd,
      @NonNull FrameLayout liveDetailBannerBaseView,
      @NonNull LinearLayout liveDetailBannerView, @NonNull LinearLayout liveDetailBannerViewEnd,
      @NonNull TextView liveDetailDate, @NonNull TextView liveDetailLiveEndSubtitle,
      @NonNull TextView liveDetailTitle, @NonNull TextView liveDetailTitleEnd,
      @NonNull ConstraintLayout liveDetailTitleView,
      @NonNull ConstraintLayout liveDetailTitleViewEnd, @NonNull LiveDetailStateView liveState,
      @NonNull LiveDetailStateView liveStateEnd, @NonNull LinearLayout liveStateField,
      @NonNull AspectRatioFrameLayout thumbnailArea) {
    this.root = root;
    this.bannerImage = bannerImage;
    this.liveDetailAlarm = liveDetailAlarm;
    this.liveDetailAlarmEnd = liveDetailAlarmEnd;
    this.liveDetailBannerBaseView = liveDetailBannerBaseView;
    this.liveDetailBannerView = liveDetailBannerView;
    this.liveDetailBannerViewEnd = liveDetailBannerViewEnd;
    this.liveDetailDate = liveDetailDate;
    this.liveDetailLiveEndSubtitle = liveDetailLiveEndSubtitle;
    this.liveDetailTitle = liveDetailTitle;
    this.liveDetailTitleEnd = liveDetailTitleEnd;
    this.liveDetailTitleView = liveDetailTitleView;
    this.liveDetailTitleViewEnd = liveDetailTitleViewEnd;
    this.liveState = liveState;
    this.liveStateEnd = liveStateEnd;
    this.liveStateField = liveStateField;
    this.thumbnailArea = thumbnailArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveDetailBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so it carries no LayoutParams until something adds it
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveDetailBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Custom views in the layout are constructed during this call, so a failure in one surfaces
    // here, before bind runs. Attaching is done by addView rather than by the inflater so that the
    // returned view is the layout root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.live_detail_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveDetailBannerItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.banner_image;
      // Each lookup searches the root's children and their subtrees, not the root itself; if an id
      // occurs more than once, the first match reached is returned.
      AsyncImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      // The cast to LiveDetailAlarmView happens at this assignment, so a different view class
      // under this id throws ClassCastException instead of taking the missing-id path.
      id = R.id.live_detail_alarm;
      LiveDetailAlarmView liveDetailAlarm = ViewBindings.findChildViewById(rootView, id);
      if (liveDetailAlarm == null) {
        break missingId;
      }

      id = R.id.live_detail_alarm_end;
      LiveDetailAlarmView liveDetailAlarmEnd = ViewBindings.findChildViewById(rootView, id);
      if (liveDetailAlarmEnd == null) {
        break missingId;
      }

      id = R.id.live_detail_banner_base_view;
      FrameLayout liveDetailBannerBaseView = ViewBindings.findChildViewById(rootView, id);
      if (liveDetailBannerBaseView == null) {
        break missingId;
      }

      id = R.id.live_detail_banner_view;
      LinearLayout liveDetailBannerView = ViewBindings.findChildViewById(rootView, id);
      if (liveDetailBannerView == null) {
        break missingId;
      }

      id = R.id.live_detail_banner_view_end;
      LinearLayout liveDetailBannerViewEnd = ViewBindings.findChildViewById(rootView, id);
      if (liveDetailBannerViewEnd == null) {
        break missingId;
      }

      id = R.id.live_detail_date;
      TextView liveDetailDate = ViewBindings.findChildViewById(rootView, id);
      if (liveDetailDate == null) {
        break missingId;
      }

      id = R.id.live_detail_live_end_subtitle;
      TextView liveDetailLiveEndSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (liveDetailLiveEndSubtitle == null) {
        break missingId;
      }

      id = R.id.live_detail_title;
      TextView liveDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (liveDetailTitle == null) {
        break missingId;
      }

      id = R.id.live_detail_title_end;
      TextView liveDetailTitleEnd = ViewBindings.findChildViewById(rootView, id);
      if (liveDetailTitleEnd == null) {
        break missingId;
      }

      id = R.id.live_detail_title_view;
      ConstraintLayout liveDetailTitleView = ViewBindings.findChildViewById(rootView, id);
      if (liveDetailTitleView == null) {
        break missingId;
      }

      id = R.id.live_detail_title_view_end;
      ConstraintLayout liveDetailTitleViewEnd = ViewBindings.findChildViewById(rootView, id);
      if (liveDetailTitleViewEnd == null) {
        break missingId;
      }

      // live_state and live_state_end are two separate required lookups; a tree missing either one
      // makes bind throw.
      id = R.id.live_state;
      LiveDetailStateView liveState = ViewBindings.findChildViewById(rootView, id);
      if (liveState == null) {
        break missingId;
      }

      id = R.id.live_state_end;
      LiveDetailStateView liveStateEnd = ViewBindings.findChildViewById(rootView, id);
      if (liveStateEnd == null) {
        break missingId;
      }

      id = R.id.live_state_field;
      LinearLayout liveStateField = ViewBindings.findChildViewById(rootView, id);
      if (liveStateField == null) {
        break missingId;
      }

      // thumbnail_area is the last lookup, so it is reported only when every other descendant is
      // present.
      id = R.id.thumbnail_area;
      AspectRatioFrameLayout thumbnailArea = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailArea == null) {
        break missingId;
      }

      // The root is cast only here, after the sixteen lookups, so a root that is not a
      // ConstraintLayout but has all children present throws ClassCastException.
      return new LiveDetailBannerItemBinding((ConstraintLayout) rootView, bannerImage,
          liveDetailAlarm, liveDetailAlarmEnd, liveDetailBannerBaseView, liveDetailBannerView,
          liveDetailBannerViewEnd, liveDetailDate, liveDetailLiveEndSubtitle, liveDetailTitle,
          liveDetailTitleEnd, liveDetailTitleView, liveDetailTitleViewEnd, liveState, liveStateEnd,
          liveStateField, thumbnailArea);
    }
    // If every view up to live_state_field exists but thumbnail_area is missing, id is
    // R.id.thumbnail_area and the NullPointerException message ends in "id/thumbnail_area";
    // getResourceName returns "package:type/entry" and would itself throw for an id unknown to the
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
