/*
 * Binds the channel_deal_search_activity layout, a ConstraintLayout root holding one FrameLayout.
 * inflate inflates without attaching, then adds the root to the parent only when asked. bind finds
 * the FrameLayout by id. If it is missing, bind throws a NullPointerException that names the id's
 * resource name.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class ChannelDealSearchActivityBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout mainContent;

  public ChannelDealSearchActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout mainContent) {
    this.rootView = rootView;
    this.mainContent = mainContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelDealSearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelDealSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but does not receive the view here; with attachToParent
    // true it must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.channel_deal_search_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelDealSearchActivityBinding bind(@NonNull View rootView) {
    int id;
    // If the lookup fails, the code breaks out of this block and id keeps the id that failed, for
    // the exception message.
    missingId: {
      id = R.id.main_content;
      FrameLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      // The root view is cast to ConstraintLayout, so a layout with a different root type fails
      // here.
      return new ChannelDealSearchActivityBinding((ConstraintLayout) rootView, mainContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
