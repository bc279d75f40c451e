/*
 * Gives typed access to the title, description, close button and the two action texts of the time
 * store alarm dialog layout. The inflate overloads inflate R.layout.time_store_alarm_dialog and
 * pass the root to bind. bind looks up all five children in order and builds the binding through
 * the constructor only when every one is found; otherwise it throws a NullPointerException naming
 * the first missing id.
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

public final class TimeStoreAlarmDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView alarmDesc;

  @NonNull
  public final TextView alarmTitle;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView dialogCancel;

  @NonNull
  public final TextView dialogConfirm;

  public TimeStoreAlarmDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alarmDesc, @NonNull TextView alarmTitle, @NonNull ImageView closeBtn,
      @NonNull TextView dialogCancel, @NonNull TextView dialogConfirm) {
    this.rootView = rootView;
    this.alarmDesc = alarmDesc;
    this.alarmTitle = alarmTitle;
    this.closeBtn = closeBtn;
    this.dialogCancel = dialogCancel;
    this.dialogConfirm = dialogConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeStoreAlarmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeStoreAlarmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflates without attaching so the root itself is returned for bind; if attachToParent
    // is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.time_store_alarm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeStoreAlarmDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A failed lookup breaks out with id left at the id that failed. For example, if alarm_desc
    // and alarm_title are found but close_btn is not, the message names close_btn and
    // dialog_cancel and dialog_confirm are never looked up.
    missingId: {
      id = R.id.alarm_desc;
      TextView alarmDesc = ViewBindings.findChildViewById(rootView, id);
      if (alarmDesc == null) {
        break missingId;
      }

      id = R.id.alarm_title;
      TextView alarmTitle = ViewBindings.findChildViewById(rootView, id);
      if (alarmTitle == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.dialog_cancel;
      TextView dialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.dialog_confirm;
      TextView dialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirm == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all five
      // children were found.
      return new TimeStoreAlarmDialogBinding((ConstraintLayout) rootView, alarmDesc, alarmTitle,
          closeBtn, dialogCancel, dialogConfirm);
    }
    // The failing id is turned into its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
