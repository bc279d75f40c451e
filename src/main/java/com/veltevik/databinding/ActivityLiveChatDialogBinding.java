/*
 * Binds the live chat input dialog layout: a ConstraintLayout root with an edit field and a send
 * button. inflate creates the root and passes it to bind, which looks up the edit field and the
 * send button under the root and uses the root itself as chatInputDialogRoot, so that field and
 * rootView are one object. If either lookup fails, bind throws a NullPointerException naming the
 * missing resource.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.TmonEditText;

public final class ActivityLiveChatDialogBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final TmonEditText chatInputDialogEdit;

  @NonNull
  public final ConstraintLayout chatInputDialogRoot;

  @NonNull
  public final ImageButton chatInputDialogSend;

  public ActivityLiveChatDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TmonEditText chatInputDialogEdit,
      @NonNull ConstraintLayout chatInputDialogRoot,
      @NonNull ImageButton chatInputDialogSend) {
    this.rootView = rootView;
    this.chatInputDialogEdit = chatInputDialogEdit;
    this.chatInputDialogRoot = chatInputDialogRoot;
    this.chatInputDialogSend = chatInputDialogSend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveChatDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveChatDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but no attach gives the root layout parameters from parent; addView
    // below then needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_live_chat_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveChatDialogBinding bind(@NonNull View rootView) {
    int id;
    // id holds the latest lookup's id when a break happens, so the message names the view that was
    // not found, for example chat_input_dialog_send when only the edit field exists.
    missingId: {
      id = R.id.chat_input_dialog_edit;
      TmonEditText chatInputDialogEdit = ViewBindings.findChildViewById(rootView, id);
      if (chatInputDialogEdit == null) {
        break missingId;
      }

      // Cast rather than searched, since findChildViewById looks below the root; a root of another
      // class throws ClassCastException.
      ConstraintLayout chatInputDialogRoot = (ConstraintLayout) rootView;

      id = R.id.chat_input_dialog_send;
      ImageButton chatInputDialogSend = ViewBindings.findChildViewById(rootView, id);
      if (chatInputDialogSend == null) {
        break missingId;
      }

      return new ActivityLiveChatDialogBinding((ConstraintLayout) rootView, chatInputDialogEdit,
          chatInputDialogRoot, chatInputDialogSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
