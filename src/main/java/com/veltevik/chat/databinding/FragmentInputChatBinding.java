/*
 * Wraps an inflated chat-input layout and exposes its ConstraintLayout root, attach button, send
 * button and text field as final fields. Both inflate overloads go through bind, which looks up
 * the three children in a fixed order and builds the binding only when all are found; otherwise it
 * throws a NullPointerException naming the first missing ID.
 */
package com.veltevik.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.chat.R;

/**
 * Class for wrapping a layout file
 * - fragment_input_chat
 */
public final class FragmentInputChatBinding implements ViewBinding {
  // root view of layout
  @NonNull
  public final ConstraintLayout root;

  // attach button
  @NonNull
  public final ImageButton btnAttach;

  // chatting message send button
  @NonNull
  public final AppCompatButton btnSend;

  // chatting message input view
  @NonNull
  public final EditText edtInput;


  public FragmentInputChatBinding(@NonNull ConstraintLayout root,
      @NonNull ImageButton btnAttach, @NonNull AppCompatButton btnSend,
      @NonNull EditText edtInput) {
    this.root = root;
    this.btnAttach = btnAttach;
    this.btnSend = btnSend;
    this.edtInput = edtInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentInputChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned View is the layout's own root
    // rather than parent, which bind needs for its cast. Attaching is then done by hand, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_input_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputChatBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The labelled block lets each failed lookup jump straight to the throw with id still holding
    // the ID being sought. For example, if btnAttach is found but btnSend is not, id is
    // R.id.btnSend when the block exits.
    missingId: {
      id = R.id.btnAttach;
      ImageButton btnAttach = ViewBindings.findChildViewById(rootView, id);
      if (btnAttach == null) {
        break missingId;
      }

      id = R.id.btnSend;
      AppCompatButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.edtInput;
      EditText edtInput = ViewBindings.findChildViewById(rootView, id);
      if (edtInput == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new FragmentInputChatBinding((ConstraintLayout) rootView, btnAttach, btnSend, edtInput
      );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
