/*
 * Gives typed access to the ten child views of the activity_live_nickname_dialog layout, whose
 * root is a FrameLayout. inflate builds the tree from that layout and passes the root to bind,
 * which can also be used on its own. bind looks each view up by id in a fixed order, leaves its
 * block at the first one that is absent and throws with that id's name. When every lookup
 * succeeds, the views go to the constructor. Instances hold only these final references.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.R;
import com.veltevik.view.TmonEditText;

public final class ActivityLiveNicknameDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the only field without a non-null annotation, though bind sets it
   * from its non-null argument.
   */
  public final FrameLayout rootView;

  @NonNull
  public final CardView dialogBackground;

  @NonNull
  public final CardView dialogConfirmButton;

  @NonNull
  public final TextView dialogDescription;

  @NonNull
  public final Group dialogElements;

  @NonNull
  public final TextView dialogErrorText;

  @NonNull
  public final CardView dialogNextTimeButton;

  @NonNull
  public final TmonEditText dialogNicknameEdit;

  @NonNull
  public final ProgressBar dialogProgress;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final Guideline horizontalCenter;

  /**
   * Takes the views in field order without checks; the bind path is what makes the non-null fields
   * hold.
   */
  public ActivityLiveNicknameDialogBinding(FrameLayout rootView, CardView dialogBackground,
                                           CardView dialogConfirmButton, TextView dialogDescription, Group dialogElements,
                                           TextView dialogErrorText, CardView dialogNextTimeButton,
                                           TmonEditText dialogNicknameEdit, ProgressBar dialogProgress, TextView dialogTitle,
                                           Guideline horizontalCenter) {
    this.rootView = rootView;
    this.dialogBackground = dialogBackground;
    this.dialogConfirmButton = dialogConfirmButton;
    this.dialogDescription = dialogDescription;
    this.dialogElements = dialogElements;
    this.dialogErrorText = dialogErrorText;
    this.dialogNextTimeButton = dialogNextTimeButton;
    this.dialogNicknameEdit = dialogNicknameEdit;
    this.dialogProgress = dialogProgress;
    this.dialogTitle = dialogTitle;
    this.horizontalCenter = horizontalCenter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveNicknameDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveNicknameDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below rather than by the inflater, and it requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_live_nickname_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveNicknameDialogBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the error names the missing view.
    int id;
    // A null from any lookup breaks out of this labeled block, skipping the remaining lookups and
    // the return. Control then reaches the throw with id still naming the view that was absent.
    missingId: {
      id = R.id.dialogBackground;
      // findChildViewById returns whatever View subtype the assignment asks for, so a view with
      // this id of another class throws ClassCastException here instead of the missing-view error.
      CardView dialogBackground = ViewBindings.findChildViewById(rootView, id);
      if (dialogBackground == null) {
        break missingId;
      }

      id = R.id.dialogConfirmButton;
      CardView dialogConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirmButton == null) {
        break missingId;
      }

      id = R.id.dialogDescription;
      TextView dialogDescription = ViewBindings.findChildViewById(rootView, id);
      if (dialogDescription == null) {
        break missingId;
      }

      id = R.id.dialogElements;
      // Group and the Guideline below are views too, so they are found and required like the
      // others.
      Group dialogElements = ViewBindings.findChildViewById(rootView, id);
      if (dialogElements == null) {
        break missingId;
      }

      id = R.id.dialogErrorText;
      TextView dialogErrorText = ViewBindings.findChildViewById(rootView, id);
      if (dialogErrorText == null) {
        break missingId;
      }

      id = R.id.dialogNextTimeButton;
      CardView dialogNextTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogNextTimeButton == null) {
        break missingId;
      }

      id = R.id.dialogNicknameEdit;
      TmonEditText dialogNicknameEdit = ViewBindings.findChildViewById(rootView, id);
      if (dialogNicknameEdit == null) {
        break missingId;
      }

      id = R.id.dialogProgress;
      ProgressBar dialogProgress = ViewBindings.findChildViewById(rootView, id);
      if (dialogProgress == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.horizontalCenter;
      Guideline horizontalCenter = ViewBindings.findChildViewById(rootView, id);
      if (horizontalCenter == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view; the cast assumes the layout's root is a
      // FrameLayout.
      return new ActivityLiveNicknameDialogBinding((FrameLayout) rootView, dialogBackground,
          dialogConfirmButton, dialogDescription, dialogElements, dialogErrorText,
          dialogNextTimeButton, dialogNicknameEdit, dialogProgress, dialogTitle, horizontalCenter);
    }
    // getResourceName yields the package:type/entry form, so an absent dialogTitle gives a message
    // ending in id/dialogTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
