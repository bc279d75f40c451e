/*
 * Binds the tvon_channel_all_item layout, a ConstraintLayout root with one title TextView. inflate
 * hands the inflated root to bind, which looks up the title and throws if it is absent.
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

public final class TvonChannelAllItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  public TvonChannelAllItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvonChannelAllItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the item detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvonChannelAllItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflated root is returned instead of parent. The optional add below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.tvon_channel_all_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvonChannelAllItemBinding bind(@NonNull View rootView) {
    // The id of the first missing child is reported in the exception below.
    int id;
    // With one child there is one exit path: a missing title breaks out with id set to R.id.title.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new TvonChannelAllItemBinding((ConstraintLayout) rootView, title);
    }
    // The message names the missing id as package:type/entry, here ending in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
