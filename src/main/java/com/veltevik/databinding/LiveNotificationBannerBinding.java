/*
 * Binds the views of the live_notification_banner layout, which is inflated straight into a parent
 * the caller supplies instead of into a root view of its own. inflate adds the layout's content to
 * that parent and then passes the same parent to bind, so the parent becomes rootView. bind looks
 * up nine required descendant views by id in a fixed order. It either returns a binding that holds
 * all nine or throws on the first one it cannot find.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class LiveNotificationBannerBinding implements ViewBinding {
  /**
   * Holds whatever view bind was given; after inflate this is the caller's parent, not a view
   * created from the layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final FrameLayout alertClose;

  @NonNull
  public final TextView descTxt;

  @NonNull
  public final View horizontalDivider;

  @NonNull
  public final FrameLayout liveAlertWhole;

  @NonNull
  public final FrameLayout liveShowForeground;

  @NonNull
  public final ImageView profileImg;

  @NonNull
  public final ImageView profileRoundSeq;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final View verticalDivider;

  public LiveNotificationBannerBinding(@NonNull View rootView, @NonNull FrameLayout alertClose,
      @NonNull TextView descTxt, @NonNull View horizontalDivider,
      @NonNull FrameLayout liveAlertWhole, @NonNull FrameLayout liveShowForeground,
      @NonNull ImageView profileImg, @NonNull ImageView profileRoundSeq,
      @NonNull TextView titleTxt, @NonNull View verticalDivider) {
    this.rootView = rootView;
    this.alertClose = alertClose;
    this.descTxt = descTxt;
    this.horizontalDivider = horizontalDivider;
    this.liveAlertWhole = liveAlertWhole;
    this.liveShowForeground = liveShowForeground;
    this.profileImg = profileImg;
    this.profileRoundSeq = profileRoundSeq;
    this.titleTxt = titleTxt;
    this.verticalDivider = verticalDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveNotificationBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent is rejected here,
    // before the inflater runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new content to parent, which is what lets bind find it
    // under parent.
    inflater.inflate(R.layout.live_notification_banner, parent);
    return bind(parent);
  }

  @NonNull
  public static LiveNotificationBannerBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first view not found;
    // if alert_close is found but desc_txt is not, the message names desc_txt and the other seven
    // lookups never run.
    missingId: {
      id = R.id.alert_close;
      FrameLayout alertClose = ViewBindings.findChildViewById(rootView, id);
      if (alertClose == null) {
        break missingId;
      }

      id = R.id.desc_txt;
      TextView descTxt = ViewBindings.findChildViewById(rootView, id);
      if (descTxt == null) {
        break missingId;
      }

      id = R.id.horizontal_divider;
      View horizontalDivider = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDivider == null) {
        break missingId;
      }

      id = R.id.live_alert_whole;
      FrameLayout liveAlertWhole = ViewBindings.findChildViewById(rootView, id);
      if (liveAlertWhole == null) {
        break missingId;
      }

      id = R.id.live_show_foreground;
      FrameLayout liveShowForeground = ViewBindings.findChildViewById(rootView, id);
      if (liveShowForeground == null) {
        break missingId;
      }

      id = R.id.profile_img;
      ImageView profileImg = ViewBindings.findChildViewById(rootView, id);
      if (profileImg == null) {
        break missingId;
      }

      id = R.id.profile_round_seq;
      ImageView profileRoundSeq = ViewBindings.findChildViewById(rootView, id);
      if (profileRoundSeq == null) {
        break missingId;
      }

      id = R.id.title_txt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      id = R.id.vertical_divider;
      View verticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (verticalDivider == null) {
        break missingId;
      }

      return new LiveNotificationBannerBinding(rootView, alertClose, descTxt, horizontalDivider,
          liveAlertWhole, liveShowForeground, profileImg, profileRoundSeq, titleTxt,
          verticalDivider);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message and throws its own exception if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
