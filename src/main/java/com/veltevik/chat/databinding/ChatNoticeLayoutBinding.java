/*
 * Wraps the view tree inflated from chat_notice_layout in one object that holds typed references
 * to its root LinearLayout and the views inside it, so callers reach each view through a field
 * instead of repeated lookups. Both inflate overloads build the tree from the layout resource and
 * pass its root to bind. bind resolves every required ID in a fixed order. It either returns a
 * fully populated instance or throws an exception naming the first ID it could not find.
 */
package com.veltevik.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.chat.R;

public final class ChatNoticeLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btNoticeClose;

  @NonNull
  public final TextView btNoticeMinimize;

  @NonNull
  public final LinearLayout expandableNotice;

  @NonNull
  public final ImageView ivCollapse;

  @NonNull
  public final ImageView ivNoticeTitleError;

  /**
   * This is the same object as rootView: bind casts the root into this field rather than searching
   * for a child, so changes made through either field affect one view.
   */
  @NonNull
  public final LinearLayout llNotice;

  @NonNull
  public final RelativeLayout llNoticeTitle;

  @NonNull
  public final LinearLayout llNoticeTitleIcon;

  @NonNull
  public final LinearLayout llNoticeTitleIconSuccess;

  @NonNull
  public final TextView tvNoticeContents;

  @NonNull
  public final TextView tvNoticeTitle;

  @NonNull
  public final View vNoticeDivider;

  @NonNull
  public final View vTitleDivider;

  @NonNull
  public final View vVerticalDivider;

  /**
   * Stores the references as given, without checking them. bind checks that every view exists
   * before calling this, but an instance built directly gets no such check.
   */
  public ChatNoticeLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView btNoticeClose,
      @NonNull TextView btNoticeMinimize, @NonNull LinearLayout expandableNotice,
      @NonNull ImageView ivCollapse, @NonNull ImageView ivNoticeTitleError,
      @NonNull LinearLayout llNotice, @NonNull RelativeLayout llNoticeTitle,
      @NonNull LinearLayout llNoticeTitleIcon, @NonNull LinearLayout llNoticeTitleIconSuccess,
      @NonNull TextView tvNoticeContents, @NonNull TextView tvNoticeTitle,
      @NonNull View vNoticeDivider, @NonNull View vTitleDivider, @NonNull View vVerticalDivider) {
    this.rootView = rootView;
    this.btNoticeClose = btNoticeClose;
    this.btNoticeMinimize = btNoticeMinimize;
    this.expandableNotice = expandableNotice;
    this.ivCollapse = ivCollapse;
    this.ivNoticeTitleError = ivNoticeTitleError;
    this.llNotice = llNotice;
    this.llNoticeTitle = llNoticeTitle;
    this.llNoticeTitleIcon = llNoticeTitleIcon;
    this.llNoticeTitleIconSuccess = llNoticeTitleIconSuccess;
    this.tvNoticeContents = tvNoticeContents;
    this.tvNoticeTitle = tvNoticeTitle;
    this.vNoticeDivider = vNoticeDivider;
    this.vTitleDivider = vTitleDivider;
    this.vVerticalDivider = vVerticalDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ChatNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout parameters from it. Passing false
    // for attaching makes inflate return the layout's own root rather than the parent, and bind
    // needs that root. Attaching, if requested, happens on the next line.
    View root = inflater.inflate(R.layout.chat_notice_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatNoticeLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up. After a break, it still holds the ID of the view
    // that was not found, which the error message reports.
    int id;
    // Each lookup breaks out of this labeled block at its first null, so later views are not
    // searched, and the code after the block runs only on failure. For example, if btNoticeClose
    // is found but btNoticeMinimize is not, id is left as R.id.btNoticeMinimize and the exception
    // names that resource.
    missingId: {
      id = R.id.btNoticeClose;
      // Searches the views below rootView for the ID. A null result means the inflated tree has no
      // view with that ID.
      TextView btNoticeClose = ViewBindings.findChildViewById(rootView, id);
      if (btNoticeClose == null) {
        break missingId;
      }

      id = R.id.btNoticeMinimize;
      TextView btNoticeMinimize = ViewBindings.findChildViewById(rootView, id);
      if (btNoticeMinimize == null) {
        break missingId;
      }

      id = R.id.expandableNotice;
      LinearLayout expandableNotice = ViewBindings.findChildViewById(rootView, id);
      if (expandableNotice == null) {
        break missingId;
      }

      id = R.id.ivCollapse;
      ImageView ivCollapse = ViewBindings.findChildViewById(rootView, id);
      if (ivCollapse == null) {
        break missingId;
      }

      id = R.id.ivNoticeTitleError;
      ImageView ivNoticeTitleError = ViewBindings.findChildViewById(rootView, id);
      if (ivNoticeTitleError == null) {
        break missingId;
      }

      // The root is this view itself, so it is cast rather than searched for. If bind is handed a
      // view that is not a LinearLayout, the cast throws ClassCastException.
      LinearLayout llNotice = (LinearLayout) rootView;

      id = R.id.llNoticeTitle;
      RelativeLayout llNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (llNoticeTitle == null) {
        break missingId;
      }

      id = R.id.llNoticeTitleIcon;
      LinearLayout llNoticeTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (llNoticeTitleIcon == null) {
        break missingId;
      }

      id = R.id.llNoticeTitleIconSuccess;
      LinearLayout llNoticeTitleIconSuccess = ViewBindings.findChildViewById(rootView, id);
      if (llNoticeTitleIconSuccess == null) {
        break missingId;
      }

      id = R.id.tvNoticeContents;
      TextView tvNoticeContents = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeContents == null) {
        break missingId;
      }

      id = R.id.tvNoticeTitle;
      TextView tvNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeTitle == null) {
        break missingId;
      }

      id = R.id.vNoticeDivider;
      View vNoticeDivider = ViewBindings.findChildViewById(rootView, id);
      if (vNoticeDivider == null) {
        break missingId;
      }

      id = R.id.vTitleDivider;
      View vTitleDivider = ViewBindings.findChildViewById(rootView, id);
      if (vTitleDivider == null) {
        break missingId;
      }

      id = R.id.vVerticalDivider;
      View vVerticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (vVerticalDivider == null) {
        break missingId;
      }

      // This line is reached only when every lookup succeeded, so no argument passed here is null.
      return new ChatNoticeLayoutBinding((LinearLayout) rootView, btNoticeClose, btNoticeMinimize,
          expandableNotice, ivCollapse, ivNoticeTitleError, llNotice, llNoticeTitle,
          llNoticeTitleIcon, llNoticeTitleIconSuccess, tvNoticeContents, tvNoticeTitle,
          vNoticeDivider, vTitleDivider, vVerticalDivider);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message shows a
    // readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
