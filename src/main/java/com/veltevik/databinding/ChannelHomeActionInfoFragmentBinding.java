/*
 * Holds typed references to the views of the channel_home_action_info_fragment layout: two title
 * and description text pairs and a close image under a ConstraintLayout root. Both inflate
 * overloads end in bind, which looks up every child by ID and throws at the first one it cannot
 * find. All fields are final, so a binding stays tied to the one view tree it was built from.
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

public final class ChannelHomeActionInfoFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot returns this same object.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView actionDesc;

  @NonNull
  public final TextView actionTitle;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView contentsDesc;

  @NonNull
  public final TextView contentsTitle;

  public ChannelHomeActionInfoFragmentBinding(ConstraintLayout rootView,
      TextView actionDesc, TextView actionTitle, ImageView close,
      TextView contentsDesc, TextView contentsTitle) {
    this.rootView = rootView;
    this.actionDesc = actionDesc;
    this.actionTitle = actionTitle;
    this.close = close;
    this.contentsDesc = contentsDesc;
    this.contentsTitle = contentsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelHomeActionInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelHomeActionInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // while the add is deferred; when attachToParent is true, parent must be non-null because
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.channel_home_action_info_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelHomeActionInfoFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first
    // missing view; action_desc is checked first, so if several views are missing only the
    // earliest one is reported.
    missingId: {
      id = R.id.action_desc;
      TextView actionDesc = ViewBindings.findChildViewById(rootView, id);
      if (actionDesc == null) {
        break missingId;
      }

      id = R.id.action_title;
      TextView actionTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionTitle == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.contents_desc;
      TextView contentsDesc = ViewBindings.findChildViewById(rootView, id);
      if (contentsDesc == null) {
        break missingId;
      }

      id = R.id.contents_title;
      TextView contentsTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentsTitle == null) {
        break missingId;
      }

      // Reached only when all five children were found; the cast requires the layout root to be a
      // ConstraintLayout, and any other type throws ClassCastException.
      return new ChannelHomeActionInfoFragmentBinding((ConstraintLayout) rootView, actionDesc,
          actionTitle, close, contentsDesc, contentsTitle);
    }
    // getResourceName turns the numeric ID into its resource name, so the exception names the
    // missing view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
