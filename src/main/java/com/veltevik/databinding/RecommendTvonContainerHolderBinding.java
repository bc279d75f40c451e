/*
 * Wraps the recommend_tvon_container_holder layout: its ConstraintLayout root, which also serves
 * as the container field, plus a TextView, a LinearLayout, a TouchHandleRecyclerView and a title.
 * bind resolves the four child ids in order and throws NullPointerException naming the first one
 * absent, so a binding it returns holds no null.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.CharacterWrapTextView;
import com.veltevik.view.TouchHandleRecyclerView;

public final class RecommendTvonContainerHolderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView liveHome;

  @NonNull
  public final LinearLayout more;

  @NonNull
  public final TouchHandleRecyclerView recyclerView;

  @NonNull
  public final CharacterWrapTextView title;

  public RecommendTvonContainerHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView liveHome, @NonNull LinearLayout more,
      @NonNull TouchHandleRecyclerView recyclerView, @NonNull CharacterWrapTextView title) {
    this.rootView = rootView;
    this.container = container;
    this.liveHome = liveHome;
    this.more = more;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendTvonContainerHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes give no LayoutParams until the view is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendTvonContainerHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the new root, not the parent, comes back from the inflater; the parent
    // only lends LayoutParams, and attaching is done explicitly.
    View root = inflater.inflate(R.layout.recommend_tvon_container_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendTvonContainerHolderBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id still in `id`.
    int id;
    missingId: {
      // The root doubles as container and is cast first, so a root of the wrong type throws
      // ClassCastException before any child is looked up. findChildViewById searches only beneath
      // the root and could not supply it.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.live_home;
      TextView liveHome = ViewBindings.findChildViewById(rootView, id);
      if (liveHome == null) {
        break missingId;
      }

      id = R.id.more;
      LinearLayout more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      // The concrete TouchHandleRecyclerView type is required; a view of another class with this
      // id throws ClassCastException instead of being treated as missing.
      id = R.id.recycler_view;
      TouchHandleRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      CharacterWrapTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RecommendTvonContainerHolderBinding((ConstraintLayout) rootView, container,
          liveHome, more, recyclerView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
