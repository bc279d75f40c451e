/*
 * Binds the view_live_schedule layout: a ConstraintLayout root with two ConstraintLayout children
 * under alarm_off and alarm_on and two ImageViews under icon_bell_checked and icon_bell_unchecked.
 * inflate creates the tree unattached, adds it to parent only when attachToParent is set, then
 * calls bind. bind resolves the four ids in a fixed order and throws a NullPointerException with
 * the first missing id's name.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class ViewLiveScheduleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout alarmOff;

  @NonNull
  public final ConstraintLayout alarmOn;

  @NonNull
  public final ImageView iconBellChecked;

  @NonNull
  public final ImageView iconBellUnchecked;

  public ViewLiveScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout alarmOff, @NonNull ConstraintLayout alarmOn,
      @NonNull ImageView iconBellChecked, @NonNull ImageView iconBellUnchecked) {
    this.root = rootView;
    this.alarmOff = alarmOff;
    this.alarmOn = alarmOn;
    this.iconBellChecked = iconBellChecked;
    this.iconBellUnchecked = iconBellUnchecked;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewLiveScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the root; with attachToParent true, a null parent would
    // throw on addView.
    View root = inflater.inflate(R.layout.view_live_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveScheduleBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up, for the error message
    int id;
    // Lookups run alarm_off, alarm_on, icon_bell_checked, icon_bell_unchecked; if, say, both bell
    // icons are missing, only icon_bell_checked is reported, because the first break ends the
    // block.
    missingId: {
      id = R.id.alarm_off;
      ConstraintLayout alarmOff = ViewBindings.findChildViewById(rootView, id);
      if (alarmOff == null) {
        break missingId;
      }

      id = R.id.alarm_on;
      ConstraintLayout alarmOn = ViewBindings.findChildViewById(rootView, id);
      if (alarmOn == null) {
        break missingId;
      }

      id = R.id.icon_bell_checked;
      ImageView iconBellChecked = ViewBindings.findChildViewById(rootView, id);
      if (iconBellChecked == null) {
        break missingId;
      }

      id = R.id.icon_bell_unchecked;
      ImageView iconBellUnchecked = ViewBindings.findChildViewById(rootView, id);
      if (iconBellUnchecked == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here, after every child is found.
      return new ViewLiveScheduleBinding((ConstraintLayout) rootView, alarmOff, alarmOn,
          iconBellChecked, iconBellUnchecked);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
