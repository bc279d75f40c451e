/*
 * Binds the playback control layout, a FrameLayout root holding one required ImageButton with the
 * ID exo_play. inflate builds the tree and passes it to bind, which looks up that button and
 * throws a NullPointerException naming the ID if it is absent.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class MediaCollectionPlaybackControlLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageButton exoPlay;

  public MediaCollectionPlaybackControlLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton exoPlay) {
    this.rootView = rootView;
    this.exoPlay = exoPlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaCollectionPlaybackControlLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaCollectionPlaybackControlLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root LayoutParams suited to that
    // parent. Attaching happens only on request, and a non-null parent is then required.
    View root = inflater.inflate(R.layout.media_collection_playback_control_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaCollectionPlaybackControlLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.exo_play;
      ImageButton exoPlay = ViewBindings.findChildViewById(rootView, id);
      if (exoPlay == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException if the layout's root element is
      // another view type.
      return new MediaCollectionPlaybackControlLayoutBinding((FrameLayout) rootView, exoPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
