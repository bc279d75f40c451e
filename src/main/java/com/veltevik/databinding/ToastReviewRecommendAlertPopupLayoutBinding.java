/*
 * Binds the LinearLayout root of the toast_review_recommend_alert_popup_layout layout to its
 * single TextView. inflate creates the tree and passes it to bind, which requires that one child
 * to be present.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class ToastReviewRecommendAlertPopupLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView toastContent;

  public ToastReviewRecommendAlertPopupLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView toastContent) {
    this.rootView = rootView;
    this.toastContent = toastContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastReviewRecommendAlertPopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastReviewRecommendAlertPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root, because attachment is left to addView when
    // attachToParent is true. A non-null parent still sets the root's layout params.
    View root = inflater.inflate(R.layout.toast_review_recommend_alert_popup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastReviewRecommendAlertPopupLayoutBinding bind(@NonNull View rootView) {
    // id holds the lookup that failed when the block is left early.
    int id;
    // With only one lookup, a break here can only mean that toast_content was missing.
    missingId: {
      id = R.id.toast_content;
      TextView toastContent = ViewBindings.findChildViewById(rootView, id);
      if (toastContent == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other class throws ClassCastException here.
      return new ToastReviewRecommendAlertPopupLayoutBinding((LinearLayout) rootView, toastContent);
    }
    // The message names toast_content by its full resource name, of the form
    // package:id/toast_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
