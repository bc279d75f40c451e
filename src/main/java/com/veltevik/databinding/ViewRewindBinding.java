/*
 * Binds the seven views of the rewind and fast-forward overlay: for each direction an animation
 * view, a label and the LinearLayout holding them, plus a CircleClipTapView for the ripple.
 * inflate places the layout's children into the given parent and binds against that parent, so the
 * binding's root is the parent itself. bind resolves the IDs in a fixed order, fast-forward views
 * first, then rewind views, then the ripple view, and builds the binding only after every lookup
 * succeeds; otherwise it throws with the first missing ID.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.veltevik.R;
import com.veltevik.live.widget.CircleClipTapView;

public final class ViewRewindBinding implements ViewBinding {
  /**
   * Set from the view given to bind; after inflate this is the caller's parent, not a view created
   * here.
   */
  public final View rootView;

  @NonNull
  public final LottieAnimationView fastForwardAnimView;

  @NonNull
  public final LinearLayout fastForwardContainer;

  @NonNull
  public final TextView fastForwardLabel;

  @NonNull
  public final LottieAnimationView rewindAnimView;

  @NonNull
  public final LinearLayout rewindContainer;

  @NonNull
  public final TextView rewindLabel;

  @NonNull
  public final CircleClipTapView rewindRippleView;

  public ViewRewindBinding(@NonNull View rootView,
      @NonNull LottieAnimationView fastForwardAnimView,
      @NonNull LinearLayout fastForwardContainer, @NonNull TextView fastForwardLabel,
      @NonNull LottieAnimationView rewindAnimView, @NonNull LinearLayout rewindContainer,
      @NonNull TextView rewindLabel, @NonNull CircleClipTapView rewindRippleView) {
    this.rootView = rootView;
    this.fastForwardAnimView = fastForwardAnimView;
    this.fastForwardContainer = fastForwardContainer;
    this.fastForwardLabel = fastForwardLabel;
    this.rewindAnimView = rewindAnimView;
    this.rewindContainer = rewindContainer;
    this.rewindLabel = rewindLabel;
    this.rewindRippleView = rewindRippleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRewindBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front, since the views are attached to it and then looked up under
    // it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_rewind, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewRewindBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order of the fields above; a break leaves id set to the failing ID, so if
    // only rewind_label is missing, the three fast-forward lookups and the two earlier rewind
    // lookups succeed and the exception reports rewind_label.
    missingId: {
      id = R.id.fast_forward_anim_view;
      // findChildViewById is generic and its result is assigned to the declared type, so a view
      // found under this ID with an unrelated class fails with ClassCastException rather than
      // returning null.
      LottieAnimationView fastForwardAnimView = ViewBindings.findChildViewById(rootView, id);
      if (fastForwardAnimView == null) {
        break missingId;
      }

      id = R.id.fast_forward_container;
      LinearLayout fastForwardContainer = ViewBindings.findChildViewById(rootView, id);
      if (fastForwardContainer == null) {
        break missingId;
      }

      id = R.id.fast_forward_label;
      TextView fastForwardLabel = ViewBindings.findChildViewById(rootView, id);
      if (fastForwardLabel == null) {
        break missingId;
      }

      id = R.id.rewind_anim_view;
      LottieAnimationView rewindAnimView = ViewBindings.findChildViewById(rootView, id);
      if (rewindAnimView == null) {
        break missingId;
      }

      id = R.id.rewind_container;
      LinearLayout rewindContainer = ViewBindings.findChildViewById(rootView, id);
      if (rewindContainer == null) {
        break missingId;
      }

      id = R.id.rewind_label;
      TextView rewindLabel = ViewBindings.findChildViewById(rootView, id);
      if (rewindLabel == null) {
        break missingId;
      }

      id = R.id.rewind_ripple_view;
      CircleClipTapView rewindRippleView = ViewBindings.findChildViewById(rootView, id);
      if (rewindRippleView == null) {
        break missingId;
      }

      return new ViewRewindBinding(rootView, fastForwardAnimView, fastForwardContainer,
          fastForwardLabel, rewindAnimView, rewindContainer, rewindLabel, rewindRippleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
