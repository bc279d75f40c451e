/*
 * Gives typed access to the views of chat_off_hours_layout: its root LinearLayout, two further
 * LinearLayouts and eight TextViews. The inflate overloads create the tree from the layout
 * resource and always route through bind. bind is the single place where views are looked up and
 * checked. A successful bind yields an instance whose final fields all point into that one tree. A
 * failed lookup ends in an exception carrying the missing view's resource name, and no instance is
 * created.
 */
package com.veltevik.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.chat.R;

public final class ChatOffHoursLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMoreAnnounce;

  @NonNull
  public final LinearLayout llMoreMenu;

  /**
   * This is the root view itself, not a child: bind fills it by casting rootView, so it and
   * rootView refer to one object.
   */
  @NonNull
  public final LinearLayout llOffHours;

  @NonNull
  public final TextView tvCancelBtn;

  @NonNull
  public final TextView tvExitBtn;

  @NonNull
  public final TextView tvInquiryBtn;

  @NonNull
  public final TextView tvMoreInquiryBtn;

  @NonNull
  public final TextView tvOneToOneInquiryBtn;

  @NonNull
  public final TextView tvOperationMessage;

  @NonNull
  public final TextView tvOperationTitle;

  @NonNull
  public final TextView tvPhoneCallBtn;

  /**
   * Assigns the references without any checks. Only bind guarantees that they come from one
   * inflated tree and are non-null.
   */
  public ChatOffHoursLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMoreAnnounce, @NonNull LinearLayout llMoreMenu,
      @NonNull LinearLayout llOffHours, @NonNull TextView tvCancelBtn, @NonNull TextView tvExitBtn,
      @NonNull TextView tvInquiryBtn, @NonNull TextView tvMoreInquiryBtn,
      @NonNull TextView tvOneToOneInquiryBtn, @NonNull TextView tvOperationMessage,
      @NonNull TextView tvOperationTitle, @NonNull TextView tvPhoneCallBtn) {
    this.rootView = rootView;
    this.llMoreAnnounce = llMoreAnnounce;
    this.llMoreMenu = llMoreMenu;
    this.llOffHours = llOffHours;
    this.tvCancelBtn = tvCancelBtn;
    this.tvExitBtn = tvExitBtn;
    this.tvInquiryBtn = tvInquiryBtn;
    this.tvMoreInquiryBtn = tvMoreInquiryBtn;
    this.tvOneToOneInquiryBtn = tvOneToOneInquiryBtn;
    this.tvOperationMessage = tvOperationMessage;
    this.tvOperationTitle = tvOperationTitle;
    this.tvPhoneCallBtn = tvPhoneCallBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatOffHoursLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatOffHoursLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the tree, so it returns the layout root that bind
    // expects. The parent is used only to derive layout parameters.
    View root = inflater.inflate(R.layout.chat_off_hours_layout, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatOffHoursLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, and the first one that yields null breaks out with id still
    // set to it. For example, if llMoreAnnounce and llMoreMenu are found but tvCancelBtn is not,
    // id is R.id.tvCancelBtn, none of the later TextViews are searched, and the exception names
    // tvCancelBtn.
    missingId: {
      id = R.id.llMoreAnnounce;
      LinearLayout llMoreAnnounce = ViewBindings.findChildViewById(rootView, id);
      if (llMoreAnnounce == null) {
        break missingId;
      }

      id = R.id.llMoreMenu;
      LinearLayout llMoreMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMoreMenu == null) {
        break missingId;
      }

      // The root needs no lookup. It is cast directly, which throws ClassCastException if rootView
      // is not a LinearLayout.
      LinearLayout llOffHours = (LinearLayout) rootView;

      id = R.id.tvCancelBtn;
      TextView tvCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelBtn == null) {
        break missingId;
      }

      id = R.id.tvExitBtn;
      TextView tvExitBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvExitBtn == null) {
        break missingId;
      }

      id = R.id.tvInquiryBtn;
      TextView tvInquiryBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvInquiryBtn == null) {
        break missingId;
      }

      id = R.id.tvMoreInquiryBtn;
      TextView tvMoreInquiryBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreInquiryBtn == null) {
        break missingId;
      }

      id = R.id.tvOneToOneInquiryBtn;
      TextView tvOneToOneInquiryBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvOneToOneInquiryBtn == null) {
        break missingId;
      }

      id = R.id.tvOperationMessage;
      TextView tvOperationMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvOperationMessage == null) {
        break missingId;
      }

      id = R.id.tvOperationTitle;
      TextView tvOperationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOperationTitle == null) {
        break missingId;
      }

      id = R.id.tvPhoneCallBtn;
      TextView tvPhoneCallBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneCallBtn == null) {
        break missingId;
      }

      // Reached only after all nine child lookups succeed.
      return new ChatOffHoursLayoutBinding((LinearLayout) rootView, llMoreAnnounce, llMoreMenu,
          llOffHours, tvCancelBtn, tvExitBtn, tvInquiryBtn, tvMoreInquiryBtn, tvOneToOneInquiryBtn,
          tvOperationMessage, tvOperationTitle, tvPhoneCallBtn);
    }
    // Converts the last attempted ID into its package:type/name resource name for a readable
    // error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
