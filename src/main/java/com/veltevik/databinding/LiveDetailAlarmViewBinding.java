/*
 * Binds the live_detail_alarm_view layout: a ConstraintLayout root with four LinearLayouts, two
 * ImageViews and four TextViews, whose ids share the prefixes after, before, end_live and live.
 * inflate builds the tree and bind finds the ten descendants by id in a fixed order, each
 * LinearLayout before the views sharing its prefix. It then stores them with the root in public
 * final fields. Any missing descendant stops bind with an exception naming its id, so a binding
 * from bind has all eleven views.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class LiveDetailAlarmViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayout liveDetailAlarmAfter;

  @NonNull
  public final ImageView liveDetailAlarmAfterImg;

  @NonNull
  public final TextView liveDetailAlarmAfterText;

  @NonNull
  public final LinearLayout liveDetailAlarmBefore;

  @NonNull
  public final ImageView liveDetailAlarmBeforeImg;

  @NonNull
  public final TextView liveDetailAlarmBeforeText;

  /**
   * The end_live and live sets have no ImageView, so they bind two views each instead of three.
   */
  @NonNull
  public final LinearLayout liveDetailAlarmEndLive;

  @NonNull
  public final TextView liveDetailAlarmEndLiveText;

  @NonNull
  public final LinearLayout liveDetailAlarmLive;

  @NonNull
  public final TextView liveDetailAlarmLiveText;

  /**
   * Stores the eleven views as passed; it does no lookup or null check, which bind performs before
   * calling it.
   */
  public LiveDetailAlarmViewBinding(@NonNull ConstraintLayout root,
      @NonNull LinearLayout liveDetailAlarmAfter, @NonNull ImageView liveDetailAlarmAfterImg,
      @NonNull TextView liveDetailAlarmAfterText, @NonNull LinearLayout liveDetailAlarmBefore,
      @NonNull ImageView liveDetailAlarmBeforeImg, @NonNull TextView liveDetailAlarmBeforeText,
      @NonNull LinearLayout liveDetailAlarmEndLive, @NonNull TextView liveDetailAlarmEndLiveText,
      @NonNull LinearLayout liveDetailAlarmLive, @NonNull TextView liveDetailAlarmLiveText) {
    this.root = root;
    this.liveDetailAlarmAfter = liveDetailAlarmAfter;
    this.liveDetailAlarmAfterImg = liveDetailAlarmAfterImg;
    this.liveDetailAlarmAfterText = liveDetailAlarmAfterText;
    this.liveDetailAlarmBefore = liveDetailAlarmBefore;
    this.liveDetailAlarmBeforeImg = liveDetailAlarmBeforeImg;
    this.liveDetailAlarmBeforeText = liveDetailAlarmBeforeText;
    this.liveDetailAlarmEndLive = liveDetailAlarmEndLive;
    this.liveDetailAlarmEndLiveText = liveDetailAlarmEndLiveText;
    this.liveDetailAlarmLive = liveDetailAlarmLive;
    this.liveDetailAlarmLiveText = liveDetailAlarmLiveText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveDetailAlarmViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to build LayoutParams from,
    // so the root has none until something adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveDetailAlarmViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view equal to the layout root, which bind expects; addView
    // then attaches it when asked and needs parent to be non-null.
    View root = inflater.inflate(R.layout.live_detail_alarm_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveDetailAlarmViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // The lookup order decides the reported id: if both live_detail_alarm_after and
      // live_detail_alarm_live are absent, only the former is named.
      id = R.id.live_detail_alarm_after;
      LinearLayout liveDetailAlarmAfter = ViewBindings.findChildViewById(rootView, id);
      if (liveDetailAlarmAfter == null) {
        break missingId;
      }

      id = R.id.live_detail_alarm_after_img;
      // The variable's type drives the cast of the generic lookup result; if this id belongs to,
      // for example, a TextView in the layout, this assignment throws ClassCastException.
      ImageView liveDetailAlarmAfterImg = ViewBindings.findChildViewById(rootView, id);
      if (liveDetailAlarmAfterImg == null) {
        break missingId;
      }

      id = R.id.live_detail_alarm_after_text;
      TextView liveDetailAlarmAfterText = ViewBindings.findChildViewById(rootView, id);
      if (liveDetailAlarmAfterText == null) {
        break missingId;
      }

      id = R.id.live_detail_alarm_before;
      LinearLayout liveDetailAlarmBefore = ViewBindings.findChildViewById(rootView, id);
      if (liveDetailAlarmBefore == null) {
        break missingId;
      }

      id = R.id.live_detail_alarm_before_img;
      ImageView liveDetailAlarmBeforeImg = ViewBindings.findChildViewById(rootView, id);
      if (liveDetailAlarmBeforeImg == null) {
        break missingId;
      }

      id = R.id.live_detail_alarm_before_text;
      TextView liveDetailAlarmBeforeText = ViewBindings.findChildViewById(rootView, id);
      if (liveDetailAlarmBeforeText == null) {
        break missingId;
      }

      id = R.id.live_detail_alarm_end_live;
      LinearLayout liveDetailAlarmEndLive = ViewBindings.findChildViewById(rootView, id);
      if (liveDetailAlarmEndLive == null) {
        break missingId;
      }

      id = R.id.live_detail_alarm_end_live_text;
      TextView liveDetailAlarmEndLiveText = ViewBindings.findChildViewById(rootView, id);
      if (liveDetailAlarmEndLiveText == null) {
        break missingId;
      }

      id = R.id.live_detail_alarm_live;
      LinearLayout liveDetailAlarmLive = ViewBindings.findChildViewById(rootView, id);
      if (liveDetailAlarmLive == null) {
        break missingId;
      }

      id = R.id.live_detail_alarm_live_text;
      TextView liveDetailAlarmLiveText = ViewBindings.findChildViewById(rootView, id);
      if (liveDetailAlarmLiveText == null) {
        break missingId;
      }

      // rootView is cast only after all ten lookups succeed; a root of another type then throws
      // ClassCastException instead of the missing-view exception.
      return new LiveDetailAlarmViewBinding((ConstraintLayout) rootView, liveDetailAlarmAfter,
          liveDetailAlarmAfterImg, liveDetailAlarmAfterText, liveDetailAlarmBefore,
          liveDetailAlarmBeforeImg, liveDetailAlarmBeforeText, liveDetailAlarmEndLive,
          liveDetailAlarmEndLiveText, liveDetailAlarmLive, liveDetailAlarmLiveText);
    }
    // With nine lookups passing and live_detail_alarm_live_text absent, id equals
    // R.id.live_detail_alarm_live_text here and the message ends in
    // "id/live_detail_alarm_live_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
