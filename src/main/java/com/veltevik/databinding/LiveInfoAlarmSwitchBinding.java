/*
 * Binds the live_info_alarm_switch layout. Its CardView root is also exposed as liveAlarmLayout
 * and holds an inner LinearLayout, a SwitchiOSStyleView and a title text. bind casts the root,
 * looks up the three children in order and builds the binding only when all are found; otherwise
 * it throws with the first missing id. Both inflate overloads route through bind.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.SwitchiOSStyleView;

public final class LiveInfoAlarmSwitchBinding implements ViewBinding {
  /**
   * The root here is a CardView, and getRoot returns that same type.
   */
  public final CardView rootView;

  /**
   * When built by bind, this is the same object as rootView.
   */
  @NonNull
  public final CardView liveAlarmLayout;

  @NonNull
  public final LinearLayout liveAlarmLayoutInternal;

  @NonNull
  public final SwitchiOSStyleView liveAlarmSwitch;

  @NonNull
  public final TextView liveAlarmTitle;

  public LiveInfoAlarmSwitchBinding(CardView rootView, CardView liveAlarmLayout,
      LinearLayout liveAlarmLayoutInternal, SwitchiOSStyleView liveAlarmSwitch,
      TextView liveAlarmTitle) {
    this.rootView = rootView;
    this.liveAlarmLayout = liveAlarmLayout;
    this.liveAlarmLayoutInternal = liveAlarmLayoutInternal;
    this.liveAlarmSwitch = liveAlarmSwitch;
    this.liveAlarmTitle = liveAlarmTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveInfoAlarmSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveInfoAlarmSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false, so the returned view is the CardView root itself.
    View root = inflater.inflate(R.layout.live_info_alarm_switch, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveInfoAlarmSwitchBinding bind(@NonNull View rootView) {
    // The root is taken by cast, not by id, so a non-CardView root fails with ClassCastException
    // before any child lookup runs.
    CardView liveAlarmLayout = (CardView) rootView;

    // The id of the child currently looked up, reported if it is missing
    int id = R.id.live_alarm_layout_internal;
    // Order of lookups: inner layout, switch, then title. The first one not found stops the chain.
    LinearLayout liveAlarmLayoutInternal = (LinearLayout) ViewBindings.findChildViewById(rootView,
        R.id.live_alarm_layout_internal);
    if (liveAlarmLayoutInternal != null) {
      id = R.id.live_alarm_switch;
      SwitchiOSStyleView liveAlarmSwitch = (SwitchiOSStyleView) ViewBindings.findChildViewById(rootView,
          R.id.live_alarm_switch);
      if (liveAlarmSwitch != null) {
        id = R.id.live_alarm_title;
        TextView liveAlarmTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.live_alarm_title);
        if (liveAlarmTitle != null) {
          // The root fills both rootView and liveAlarmLayout.
          return new LiveInfoAlarmSwitchBinding(liveAlarmLayout, liveAlarmLayout, liveAlarmLayoutInternal,
              liveAlarmSwitch, liveAlarmTitle);
        }
      }
    }
    // For example, with the inner layout and switch present but no title, id is
    // R.id.live_alarm_title here, and the message ends with id/live_alarm_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
