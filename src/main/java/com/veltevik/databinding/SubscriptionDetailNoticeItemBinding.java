/*
 * Wraps the subscription_detail_notice_item layout, holding a single title text view and its
 * ConstraintLayout root. inflate builds the tree, and bind finds title by id or throws with its
 * name.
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
import com.veltevik.R;

public final class SubscriptionDetailNoticeItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  public SubscriptionDetailNoticeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionDetailNoticeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionDetailNoticeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so bind always receives the item's own root rather than parent.
    View root = inflater.inflate(R.layout.subscription_detail_notice_item, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionDetailNoticeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // title has to sit below the root, not be the root itself, because findChildViewById
      // searches only under rootView.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SubscriptionDetailNoticeItemBinding((ConstraintLayout) rootView, title);
    }
    // Reached only when title is missing, so the message always names the title id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
