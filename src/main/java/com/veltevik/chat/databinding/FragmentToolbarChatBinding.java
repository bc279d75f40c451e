/*
 * Wraps the chat toolbar layout and exposes its RelativeLayout root, back button, history icon,
 * history container and title text. The inflate overloads inflate the layout detached and pass its
 * root to bind. bind looks up the four children in a fixed order and either constructs the binding
 * or throws a NullPointerException naming the first ID it could not find.
 */
package com.veltevik.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.chat.R;

/**
 * Class for wrapping a layout file
 * - fragment_toolbar_chat
 */
public final class FragmentToolbarChatBinding implements ViewBinding {
  // root view of layout
  @NonNull
  public final RelativeLayout root;

  // go back view
  @NonNull
  public final ImageButton btnBack;

  // show history button
  @NonNull
  public final ImageView btnChatHistory;

  // chat history container
  @NonNull
  public final LinearLayout llChatHistory;

  // title text
  @NonNull
  public final TextView textTitle;


  /**
   * Plain field assignment with no checks; bind is the path that verifies the views exist under
   * root.
   */
  public FragmentToolbarChatBinding(@NonNull RelativeLayout root,
      @NonNull ImageButton btnBack, @NonNull ImageView btnChatHistory,
      @NonNull LinearLayout llChatHistory, @NonNull TextView textTitle) {
    this.root = root;
    this.btnBack = btnBack;
    this.btnChatHistory = btnChatHistory;
    this.llChatHistory = llChatHistory;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentToolbarChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToolbarChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so bind receives the layout root. When attachToParent is true
    // the code adds the root to parent itself, so parent must not be null then.
    View root = inflater.inflate(R.layout.fragment_toolbar_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolbarChatBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each miss breaks out with id left at the ID being sought. For example, if btnBack and
    // btnChatHistory exist but llChatHistory does not, the message names llChatHistory and
    // textTitle is never looked up.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnChatHistory;
      ImageView btnChatHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnChatHistory == null) {
        break missingId;
      }

      id = R.id.llChatHistory;
      LinearLayout llChatHistory = ViewBindings.findChildViewById(rootView, id);
      if (llChatHistory == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a RelativeLayout.
      return new FragmentToolbarChatBinding((RelativeLayout) rootView, btnBack, btnChatHistory,
          llChatHistory, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
