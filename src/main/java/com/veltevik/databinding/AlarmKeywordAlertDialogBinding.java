/*
 * Gives typed access to the four views of the alarm_keyword_alert_dialog layout: a close image
 * button, confirm and retry text views, and a message text. Construction normally goes through
 * inflate, which inflates the layout detached and hands its root to bind. bind looks up each view
 * in the order close, confirm, retry, message and throws a NullPointerException naming the first
 * one that is absent.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

/**
 * A view binding class for 'alarm_keyword_alert_dialog.xml' layout
 *
 */
public final class AlarmKeywordAlertDialogBinding implements ViewBinding {

/**
 * getRoot returns this same reference, typed as RelativeLayout.
 */
public final RelativeLayout rootView;

@NonNull
public final ImageButton btnClose;

@NonNull
public final TextView btnConfirm;

@NonNull
public final TextView btnRetry;

@NonNull
public final TextView tvMessage;

public AlarmKeywordAlertDialogBinding(RelativeLayout rootView, ImageButton btnClose, TextView btnConfirm, TextView btnRetry, TextView tvMessage) {
    this.rootView = rootView;
      this.btnClose = btnClose;
      this.btnConfirm = btnConfirm;
      this.btnRetry = btnRetry;
      this.tvMessage = tvMessage;
}

  @Override
  @NonNull
public RelativeLayout getRoot() {
  return rootView;
}

@NonNull
public static AlarmKeywordAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {

  // Delegates with no parent and no attach, so the caller must add getRoot to a container itself.
  return inflate(inflater, null, false);

}

@NonNull
public static AlarmKeywordAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {

    // A given parent supplies layout params during inflation even though attaching is left to the
    // addView below.
    final android.view.View root = inflater.inflate(R.layout.alarm_keyword_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
        }

      return bind(root);

}

@NonNull
public static AlarmKeywordAlertDialogBinding bind(@NonNull View rootView) {

int i;
String missingId;
    // Setting i before each lookup keeps the id for the error message. A missing retry view is
    // reported only after close and confirm were both found.
    i = R.id.btn_close;
ImageButton btnClose = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.btn_close);
if(btnClose == null){
  missingId = rootView.getResources().getResourceName(i);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
i = R.id.btn_confirm;
TextView btnConfirm = (TextView) ViewBindings.findChildViewById(rootView, R.id.btn_confirm);
if(btnConfirm == null){
  missingId = rootView.getResources().getResourceName(i);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
i = R.id.btn_retry;
TextView btnRetry = (TextView) ViewBindings.findChildViewById(rootView, R.id.btn_retry);
if(btnRetry == null){
  missingId = rootView.getResources().getResourceName(i);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
i = R.id.tv_message;
TextView tvMessage = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_message);
if(tvMessage == null){
  missingId = rootView.getResources().getResourceName(i);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }

      // The root must be a RelativeLayout, otherwise this cast throws after all lookups have
      // passed.
      return new AlarmKeywordAlertDialogBinding((RelativeLayout) rootView, btnClose, btnConfirm, btnRetry, tvMessage);

      }
      }
