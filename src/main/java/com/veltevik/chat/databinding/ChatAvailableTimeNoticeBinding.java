/*
 * View binding for chat_available_time_notice, a ConstraintLayout panel. It holds two Groups, two
 * Guidelines, imageView, textView, five LinearLayouts (layoutAdditionalContact, layoutContact,
 * layoutContactCancel, layoutExit, layoutExit2) and the plain View view3. bind checks all twelve
 * child IDs in declaration order. Only when every one is found does it return a binding; otherwise
 * it throws a NullPointerException carrying the resource name of the first missing ID.
 */
package com.veltevik.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.chat.R;

public final class ChatAvailableTimeNoticeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * groupContact and groupContactCancel are ConstraintLayout Group helpers. They are Views in the
   * hierarchy, so they are found by ID like any other child.
   */
  @NonNull
  public final Group groupContact;

  @NonNull
  public final Group groupContactCancel;

  /**
   * Guidelines are also View subclasses that take part in layout but draw nothing, and they are
   * bound the same way.
   */
  @NonNull
  public final Guideline guidelineCenterHorizontal;

  @NonNull
  public final Guideline guidelinePanel;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout layoutAdditionalContact;

  @NonNull
  public final LinearLayout layoutContact;

  @NonNull
  public final LinearLayout layoutContactCancel;

  @NonNull
  public final LinearLayout layoutExit;

  @NonNull
  public final LinearLayout layoutExit2;

  @NonNull
  public final TextView textView;

  @NonNull
  public final View view3;

  /**
   * bind passes the arguments by position, so a change in order on either side would silently swap
   * same-typed views such as the five LinearLayouts.
   */
  public ChatAvailableTimeNoticeBinding(@NonNull ConstraintLayout root,
      @NonNull Group groupContact, @NonNull Group groupContactCancel,
      @NonNull Guideline guidelineCenterHorizontal, @NonNull Guideline guidelinePanel,
      @NonNull ImageView imageView, @NonNull LinearLayout layoutAdditionalContact,
      @NonNull LinearLayout layoutContact, @NonNull LinearLayout layoutContactCancel,
      @NonNull LinearLayout layoutExit, @NonNull LinearLayout layoutExit2,
      @NonNull TextView textView, @NonNull View view3) {
    this.root = root;
    this.groupContact = groupContact;
    this.groupContactCancel = groupContactCancel;
    this.guidelineCenterHorizontal = guidelineCenterHorizontal;
    this.guidelinePanel = guidelinePanel;
    this.imageView = imageView;
    this.layoutAdditionalContact = layoutAdditionalContact;
    this.layoutContact = layoutContact;
    this.layoutContactCancel = layoutContactCancel;
    this.layoutExit = layoutExit;
    this.layoutExit2 = layoutExit2;
    this.textView = textView;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChatAvailableTimeNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root ConstraintLayout's layout params from XML are not resolved against
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatAvailableTimeNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the ConstraintLayout itself. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.chat_available_time_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatAvailableTimeNoticeBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the current lookup, so when a search returns null the break
    // reaches the message code with the right ID.
    missingId: {
      // Lookups run in declaration order; if several views are missing, only the first in this
      // sequence is reported.
      id = R.id.groupContact;
      Group groupContact = ViewBindings.findChildViewById(rootView, id);
      if (groupContact == null) {
        break missingId;
      }

      id = R.id.groupContactCancel;
      Group groupContactCancel = ViewBindings.findChildViewById(rootView, id);
      if (groupContactCancel == null) {
        break missingId;
      }

      id = R.id.guidelineCenterHorizontal;
      Guideline guidelineCenterHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenterHorizontal == null) {
        break missingId;
      }

      id = R.id.guidelinePanel;
      Guideline guidelinePanel = ViewBindings.findChildViewById(rootView, id);
      if (guidelinePanel == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layoutAdditionalContact;
      LinearLayout layoutAdditionalContact = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdditionalContact == null) {
        break missingId;
      }

      id = R.id.layoutContact;
      LinearLayout layoutContact = ViewBindings.findChildViewById(rootView, id);
      if (layoutContact == null) {
        break missingId;
      }

      id = R.id.layoutContactCancel;
      LinearLayout layoutContactCancel = ViewBindings.findChildViewById(rootView, id);
      if (layoutContactCancel == null) {
        break missingId;
      }

      id = R.id.layoutExit;
      LinearLayout layoutExit = ViewBindings.findChildViewById(rootView, id);
      if (layoutExit == null) {
        break missingId;
      }

      id = R.id.layoutExit2;
      LinearLayout layoutExit2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutExit2 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups succeed. A different
      // root type gives a ClassCastException instead of the missing-ID exception.
      return new ChatAvailableTimeNoticeBinding((ConstraintLayout) rootView, groupContact,
          groupContactCancel, guidelineCenterHorizontal, guidelinePanel, imageView,
          layoutAdditionalContact, layoutContact, layoutContactCancel, layoutExit, layoutExit2,
          textView, view3);
    }
    // getResourceName converts the int ID into package:type/entry form, and concat appends it to
    // the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
