/*
 * View binding for the activity_chat_bridge layout: a RelativeLayout root holding a ProgressBar.
 * inflate creates the tree, and bind looks the ProgressBar up by ID and fails with its resource
 * name when it is absent.
 */
package com.veltevik.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.chat.R;

public final class ActivityChatBridgeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ProgressBar bridgeProgress;

  public ActivityChatBridgeBinding(@NonNull RelativeLayout root,
      @NonNull ProgressBar bridgeProgress) {
    this.root = root;
    this.bridgeProgress = bridgeProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityChatBridgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBridgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so root is the layout's own top view. With attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_chat_bridge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBridgeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup, so after a break out of this block it names the view that was
    // not found.
    missingId: {
      id = R.id.bridgeProgress;
      ProgressBar bridgeProgress = ViewBindings.findChildViewById(rootView, id);
      if (bridgeProgress == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a RelativeLayout.
      return new ActivityChatBridgeBinding((RelativeLayout) rootView, bridgeProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
