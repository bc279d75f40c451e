/*
 * Gives typed access to the fragment_replay_info layout: a ConstraintLayout root, a FrameLayout
 * divider and a RecyclerView. inflate creates the layout and delegates to bind. bind requires both
 * children and throws with the first missing one's resource name. The root is exposed twice, once
 * as getRoot's result and once as liveInfoRoot.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class FragmentReplayInfoBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomDivider;

  @NonNull
  public final RecyclerView infoRecyclerview;

  @NonNull
  public final ConstraintLayout liveInfoRoot;

  public FragmentReplayInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomDivider, @NonNull RecyclerView infoRecyclerview,
      @NonNull ConstraintLayout liveInfoRoot) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.infoRecyclerview = infoRecyclerview;
    this.liveInfoRoot = liveInfoRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReplayInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReplayInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False lets parent size the root through its layout params while returning the root itself;
    // adding it to parent is done separately.
    View root = inflater.inflate(R.layout.fragment_replay_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReplayInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // bottom_divider is checked before info_recyclerview, so when both are missing only
    // bottom_divider is named.
    missingId: {
      id = R.id.bottom_divider;
      FrameLayout bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.info_recyclerview;
      RecyclerView infoRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (infoRecyclerview == null) {
        break missingId;
      }

      // The root layout itself is the live info root.
      ConstraintLayout liveInfoRoot = (ConstraintLayout) rootView;

      // liveInfoRoot and rootView are the same object. findChildViewById searches only below the
      // root, so the root cannot be found by its own id and is taken directly instead.
      return new FragmentReplayInfoBinding((ConstraintLayout) rootView, bottomDivider,
          infoRecyclerview, liveInfoRoot);
    }
    // id still holds the lookup that broke out; getResourceName gives its package:id/name form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
