/*
 * Binds the replay_curation_holder layout to its arrow, image, border, list, title and title
 * container. inflate delegates to bind after building the tree, and bind checks six ids in order
 * before building the binding. The first id that cannot be found is turned into its resource name
 * and thrown as a NullPointerException, so a partly matching layout never yields a binding.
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
import com.veltevik.R;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.TouchHandleRecyclerView;

public final class ReplayCurationHolderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView goQurationArrow;

  @NonNull
  public final AsyncImageView image;

  @NonNull
  public final ImageView imageBorder;

  @NonNull
  public final TouchHandleRecyclerView recyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout titleContainer;

  public ReplayCurationHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView goQurationArrow, @NonNull AsyncImageView image,
      @NonNull ImageView imageBorder, @NonNull TouchHandleRecyclerView recyclerView,
      @NonNull TextView title, @NonNull ConstraintLayout titleContainer) {
    this.rootView = rootView;
    this.goQurationArrow = goQurationArrow;
    this.image = image;
    this.imageBorder = imageBorder;
    this.recyclerView = recyclerView;
    this.title = title;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReplayCurationHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReplayCurationHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches manually afterwards, so bind gets the layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.replay_curation_holder, parent, false);
    // A null parent combined with attachToParent true throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReplayCurationHolderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Checks run in the order go_quration_arrow, image, image_border, recycler_view, title,
    // title_container. Whichever missing id comes first is the only one reported.
    missingId: {
      id = R.id.go_quration_arrow;
      ImageView goQurationArrow = ViewBindings.findChildViewById(rootView, id);
      if (goQurationArrow == null) {
        break missingId;
      }

      id = R.id.image;
      AsyncImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_border;
      ImageView imageBorder = ViewBindings.findChildViewById(rootView, id);
      if (imageBorder == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      TouchHandleRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_container;
      // Unlike rootView, this nested ConstraintLayout is found by id, so it must be a descendant
      // of the root and carry title_container.
      ConstraintLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // Only the root is cast; a root of any other type than ConstraintLayout throws
      // ClassCastException here even after every child was found.
      return new ReplayCurationHolderBinding((ConstraintLayout) rootView, goQurationArrow, image,
          imageBorder, recyclerView, title, titleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
