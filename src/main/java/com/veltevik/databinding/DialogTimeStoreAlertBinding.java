/*
 * Binds the dialog_time_store_alert layout, with its LinearLayout root, to a holder of eight
 * required children: two buttons, five text views and a SwitchiOSStyleView. inflate builds the
 * tree and calls bind, which finds each child by ID in a fixed order. bind returns the holder only
 * when every child is present; the first absent one ends the search with a NullPointerException
 * naming it.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.SwitchiOSStyleView;

public final class DialogTimeStoreAlertBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts to LinearLayout, so a differently typed root throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnNegative;

  @NonNull
  public final AppCompatButton btnPositive;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView disableAllAlarmForOneDay;

  @NonNull
  public final SwitchiOSStyleView soundEnabled;

  @NonNull
  public final TextView textAlarmSetting;

  @NonNull
  public final TextView title1Line;

  @NonNull
  public final TextView title2Line;

  public DialogTimeStoreAlertBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnNegative, @NonNull AppCompatButton btnPositive,
      @NonNull TextView description, @NonNull TextView disableAllAlarmForOneDay,
      @NonNull SwitchiOSStyleView soundEnabled, @NonNull TextView textAlarmSetting,
      @NonNull TextView title1Line, @NonNull TextView title2Line) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.description = description;
    this.disableAllAlarmForOneDay = disableAllAlarmForOneDay;
    this.soundEnabled = soundEnabled;
    this.textAlarmSetting = textAlarmSetting;
    this.title1Line = title1Line;
    this.title2Line = title2Line;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimeStoreAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a window or
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimeStoreAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching waits for addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_time_store_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimeStoreAlertBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so the failure path can name the view that was missing.
    int id;
    // Any null lookup breaks out of this block to the exception; falling through to the return
    // means all eight views were found.
    missingId: {
      id = R.id.btnNegative;
      AppCompatButton btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btnPositive;
      AppCompatButton btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.disableAllAlarmForOneDay;
      TextView disableAllAlarmForOneDay = ViewBindings.findChildViewById(rootView, id);
      if (disableAllAlarmForOneDay == null) {
        break missingId;
      }

      // The lookup's result type comes from the local variable's type; the cast is unchecked
      // inside the helper and can fail where the value is assigned if the view with this ID has
      // another class.
      id = R.id.soundEnabled;
      SwitchiOSStyleView soundEnabled = ViewBindings.findChildViewById(rootView, id);
      if (soundEnabled == null) {
        break missingId;
      }

      id = R.id.textAlarmSetting;
      TextView textAlarmSetting = ViewBindings.findChildViewById(rootView, id);
      if (textAlarmSetting == null) {
        break missingId;
      }

      id = R.id.title1Line;
      TextView title1Line = ViewBindings.findChildViewById(rootView, id);
      if (title1Line == null) {
        break missingId;
      }

      // The last check, so a missing title2Line is reported only when all seven earlier views
      // exist.
      id = R.id.title2Line;
      TextView title2Line = ViewBindings.findChildViewById(rootView, id);
      if (title2Line == null) {
        break missingId;
      }

      // The constructor takes the views in field order; a swapped argument of the same type, such
      // as title1Line and title2Line, would compile but bind the wrong view.
      return new DialogTimeStoreAlertBinding((LinearLayout) rootView, btnNegative, btnPositive,
          description, disableAllAlarmForOneDay, soundEnabled, textAlarmSetting, title1Line,
          title2Line);
    }
    // Example: if btnNegative is absent, id is still R.id.btnNegative and the message carries its
    // resource name, whatever else is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
