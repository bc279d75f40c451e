/*
 * Holds the root and title views of channel_home_text_title without data binding: inflate builds
 * the view tree, and bind finds the title child by id and throws if it is absent.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class ChannelHomeTextTitleBinding implements ViewBinding {
  public final ConstraintLayout root;

  @NonNull
  public final TextView title;

  public ChannelHomeTextTitleBinding(ConstraintLayout root, TextView title) {
    this.root = root;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root has no container layout params until it is added to one.
   */
  @NonNull
  public static ChannelHomeTextTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelHomeTextTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; addView does that afterwards, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.channel_home_text_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelHomeTextTitleBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block breaks out when the title is absent and falls through to the error below;
    // otherwise it returns before reaching it.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new ChannelHomeTextTitleBinding((ConstraintLayout) rootView, title);
    }
    // Builds the message from the resource name of the absent id, so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
