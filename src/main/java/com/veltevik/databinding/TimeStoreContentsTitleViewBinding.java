/*
 * Binds the time_store_contents_title_view layout, whose views are inflated straight into a
 * caller-supplied parent rather than under a root of their own. inflate attaches the layout's
 * views to the parent and then passes that parent to bind, so the binding's root is the parent
 * itself. bind finds thirteen descendants by id in a fixed order and fails on the first one that
 * is absent, naming it in the exception. All fields are final and set once, so the binding holds
 * nothing beyond these view references.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.AsyncImageView;

public final class TimeStoreContentsTitleViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView alarmToggle;

  @NonNull
  public final AsyncImageView bigTitleImg;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout containerThumbnail;

  @NonNull
  public final View line;

  @NonNull
  public final AsyncImageView thumbnail;

  @NonNull
  public final View timeStateBg;

  @NonNull
  public final FrameLayout timeStateContainer;

  @NonNull
  public final ImageView timeStateImg;

  @NonNull
  public final TextView timeStateText;

  @NonNull
  public final RelativeLayout timeStateTextContainer;

  @NonNull
  public final TextView timeStateTime;

  @NonNull
  public final TextView timeStoreContentsTitle;

  public TimeStoreContentsTitleViewBinding(@NonNull View rootView, @NonNull ImageView alarmToggle,
      @NonNull AsyncImageView bigTitleImg, @NonNull RelativeLayout container,
      @NonNull LinearLayout containerThumbnail, @NonNull View line,
      @NonNull AsyncImageView thumbnail, @NonNull View timeStateBg,
      @NonNull FrameLayout timeStateContainer, @NonNull ImageView timeStateImg,
      @NonNull TextView timeStateText, @NonNull RelativeLayout timeStateTextContainer,
      @NonNull TextView timeStateTime, @NonNull TextView timeStoreContentsTitle) {
    this.rootView = rootView;
    this.alarmToggle = alarmToggle;
    this.bigTitleImg = bigTitleImg;
    this.container = container;
    this.containerThumbnail = containerThumbnail;
    this.line = line;
    this.thumbnail = thumbnail;
    this.timeStateBg = timeStateBg;
    this.timeStateContainer = timeStateContainer;
    this.timeStateImg = timeStateImg;
    this.timeStateText = timeStateText;
    this.timeStateTextContainer = timeStateTextContainer;
    this.timeStateTime = timeStateTime;
    this.timeStoreContentsTitle = timeStoreContentsTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeStoreContentsTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required, since the layout's views have nowhere else to go and the parent
    // becomes the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. Its return value is not
    // kept, because bind searches the parent itself.
    inflater.inflate(R.layout.time_store_contents_title_view, parent);
    return bind(parent);
  }

  /**
   * rootView is stored as a plain View with no cast, so any view that holds all thirteen ids below
   * it can be bound.
   */
  @NonNull
  public static TimeStoreContentsTitleViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this block to the throw below. Only when all lookups
    // succeed does the return inside it run.
    missingId: {
      id = R.id.alarm_toggle;
      // findChildViewById searches below rootView and returns null when no descendant has the id.
      // The result is cast to the declared type, so a view with this id but a different class
      // throws ClassCastException instead.
      ImageView alarmToggle = ViewBindings.findChildViewById(rootView, id);
      if (alarmToggle == null) {
        break missingId;
      }

      id = R.id.big_title_img;
      AsyncImageView bigTitleImg = ViewBindings.findChildViewById(rootView, id);
      if (bigTitleImg == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.container_thumbnail;
      LinearLayout containerThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (containerThumbnail == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      AsyncImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.time_state_bg;
      View timeStateBg = ViewBindings.findChildViewById(rootView, id);
      if (timeStateBg == null) {
        break missingId;
      }

      id = R.id.time_state_container;
      FrameLayout timeStateContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeStateContainer == null) {
        break missingId;
      }

      id = R.id.time_state_img;
      ImageView timeStateImg = ViewBindings.findChildViewById(rootView, id);
      if (timeStateImg == null) {
        break missingId;
      }

      id = R.id.time_state_text;
      TextView timeStateText = ViewBindings.findChildViewById(rootView, id);
      if (timeStateText == null) {
        break missingId;
      }

      id = R.id.time_state_text_container;
      RelativeLayout timeStateTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeStateTextContainer == null) {
        break missingId;
      }

      id = R.id.time_state_time;
      TextView timeStateTime = ViewBindings.findChildViewById(rootView, id);
      if (timeStateTime == null) {
        break missingId;
      }

      id = R.id.time_store_contents_title;
      TextView timeStoreContentsTitle = ViewBindings.findChildViewById(rootView, id);
      if (timeStoreContentsTitle == null) {
        break missingId;
      }

      // Lookups run in declaration order. If both alarm_toggle and line are absent, only
      // alarm_toggle is reported.
      return new TimeStoreContentsTitleViewBinding(rootView, alarmToggle, bigTitleImg, container,
          containerThumbnail, line, thumbnail, timeStateBg, timeStateContainer, timeStateImg,
          timeStateText, timeStateTextContainer, timeStateTime, timeStoreContentsTitle);
    }
    // getResourceName turns the last recorded id into its package:type/entry name for the message.
    // For example, if time_state_time alone is missing, its entry name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
