/*
 * View binding for chat_activity_layout, whose LinearLayout root has descendants including content
 * and notification frames, back, indicator, more, notification and close images, title and
 * subtitle texts, and a divider view. bind checks twelve child IDs in a fixed order. It either
 * returns a binding with every field non-null or throws a NullPointerException naming the first ID
 * not found.
 */
package com.veltevik.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.chat.R;

public final class ChatActivityLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FrameLayout flNotification;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivIndicator;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivNotification;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llIndicator;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView vClose;

  @NonNull
  public final View vToolbarDivider;

  /**
   * The argument order must match the one used in bind, because same-typed views are passed by
   * position. llContent and root receive the same view.
   */
  public ChatActivityLayoutBinding(@NonNull LinearLayout root, @NonNull FrameLayout flContent,
      @NonNull FrameLayout flNotification, @NonNull ImageView ivBack,
      @NonNull ImageView ivIndicator, @NonNull ImageView ivMore, @NonNull ImageView ivNotification,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llIndicator,
      @NonNull LinearLayout toolbar, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull ImageView vClose, @NonNull View vToolbarDivider) {
    this.root = root;
    this.flContent = flContent;
    this.flNotification = flNotification;
    this.ivBack = ivBack;
    this.ivIndicator = ivIndicator;
    this.ivMore = ivMore;
    this.ivNotification = ivNotification;
    this.llContent = llContent;
    this.llIndicator = llIndicator;
    this.toolbar = toolbar;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.vClose = vClose;
    this.vToolbarDivider = vToolbarDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChatActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which is what bind needs. parent.addView then attaches it, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.chat_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatActivityLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block has a single failure exit. Any missing view breaks out with id still
    // holding the ID just searched, and only a complete set of views reaches the return.
    missingId: {
      id = R.id.flContent;
      // findChildViewById searches below rootView for the ID and returns null when nothing
      // matches.
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.flNotification;
      FrameLayout flNotification = ViewBindings.findChildViewById(rootView, id);
      if (flNotification == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivIndicator;
      ImageView ivIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicator == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivNotification;
      ImageView ivNotification = ViewBindings.findChildViewById(rootView, id);
      if (ivNotification == null) {
        break missingId;
      }

      // llContent is not looked up: it is the root view cast, so it is never checked by ID and
      // equals root.
      LinearLayout llContent = (LinearLayout) rootView;

      // Checks resume here in a fixed order. For example, a layout missing both llIndicator and
      // tvTitle reports only llIndicator, because llIndicator is checked first.
      id = R.id.llIndicator;
      LinearLayout llIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llIndicator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vClose;
      ImageView vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      id = R.id.vToolbarDivider;
      View vToolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (vToolbarDivider == null) {
        break missingId;
      }

      // Reaching this line means the earlier llContent cast succeeded, so a root that is not a
      // LinearLayout has already failed there with ClassCastException.
      return new ChatActivityLayoutBinding((LinearLayout) rootView, flContent, flNotification,
          ivBack, ivIndicator, ivMore, ivNotification, llContent, llIndicator, toolbar, tvSubtitle,
          tvTitle, vClose, vToolbarDivider);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
