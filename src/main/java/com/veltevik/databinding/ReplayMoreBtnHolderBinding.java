/*
 * Binds the replay_more_btn_holder layout, a ConstraintLayout holding one icon and one text view.
 * inflate hands the freshly built root to bind. bind returns a binding only when both views are
 * present and otherwise throws, naming the first missing one.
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
import com.veltevik.R;

public final class ReplayMoreBtnHolderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView moreButtonIcon;

  @NonNull
  public final TextView moreButtonText;

  public ReplayMoreBtnHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moreButtonIcon, @NonNull TextView moreButtonText) {
    this.rootView = rootView;
    this.moreButtonIcon = moreButtonIcon;
    this.moreButtonText = moreButtonText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReplayMoreBtnHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReplayMoreBtnHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches inside inflate, so bind receives the new root. When attachment is requested
    // it is done below instead.
    View root = inflater.inflate(R.layout.replay_more_btn_holder, parent, false);
    // A true flag with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReplayMoreBtnHolderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // more_button_icon is checked before more_button_text, so if both are absent the icon's name
    // is reported.
    missingId: {
      id = R.id.more_button_icon;
      ImageView moreButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreButtonIcon == null) {
        break missingId;
      }

      id = R.id.more_button_text;
      TextView moreButtonText = ViewBindings.findChildViewById(rootView, id);
      if (moreButtonText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other top element throws ClassCastException at
      // this cast.
      return new ReplayMoreBtnHolderBinding((ConstraintLayout) rootView, moreButtonIcon,
          moreButtonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
