/*
 * Wraps the fragment_replay_extra layout and exposes its root, the replay control view and the
 * toolbar views as fields. inflate builds the tree and hands it to bind, which resolves five
 * children by id in a fixed order. The root is exposed twice, as rootView and as extraRootView,
 * because the layout's top element is itself one of the bound views. A missing child aborts bind
 * with a NullPointerException that carries the child's resource name.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.R;
import com.veltevik.live.widget.ReplayControlView;

public final class FragmentReplayExtraBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView. It is obtained by casting the root, not by a lookup.
   */
  @NonNull
  public final ConstraintLayout extraRootView;

  @NonNull
  public final ReplayControlView playerControlView;

  @NonNull
  public final ImageButton toolbarExit;

  @NonNull
  public final View toolbarMask;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ImageButton toolbarToFloatBtn;

  public FragmentReplayExtraBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout extraRootView, @NonNull ReplayControlView playerControlView,
      @NonNull ImageButton toolbarExit, @NonNull View toolbarMask,
      @NonNull TextView toolbarTitle, @NonNull ImageButton toolbarToFloatBtn) {
    this.rootView = rootView;
    this.extraRootView = extraRootView;
    this.playerControlView = playerControlView;
    this.toolbarExit = toolbarExit;
    this.toolbarMask = toolbarMask;
    this.toolbarTitle = toolbarTitle;
    this.toolbarToFloatBtn = toolbarToFloatBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReplayExtraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReplayExtraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when asked to, then adds the root below. This keeps the
    // value handed to bind equal to the layout's own root.
    View root = inflater.inflate(R.layout.fragment_replay_extra, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReplayExtraBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Taken directly from the root because findChildViewById only searches the root's children,
      // so the root's own id would not be found. Unlike the lookups below, this step has no null
      // check; a non-ConstraintLayout root throws ClassCastException instead.
      ConstraintLayout extraRootView = (ConstraintLayout) rootView;

      // From here on, id always holds the view currently being looked up, so a break reports
      // exactly that view. player_control_view is checked first.
      id = R.id.player_control_view;
      ReplayControlView playerControlView = ViewBindings.findChildViewById(rootView, id);
      if (playerControlView == null) {
        break missingId;
      }

      id = R.id.toolbar_exit;
      ImageButton toolbarExit = ViewBindings.findChildViewById(rootView, id);
      if (toolbarExit == null) {
        break missingId;
      }

      id = R.id.toolbar_mask;
      View toolbarMask = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMask == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_to_float_btn;
      ImageButton toolbarToFloatBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarToFloatBtn == null) {
        break missingId;
      }

      // rootView and extraRootView receive the same cast object, so both fields point to one view.
      return new FragmentReplayExtraBinding((ConstraintLayout) rootView, extraRootView,
          playerControlView, toolbarExit, toolbarMask, toolbarTitle, toolbarToFloatBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
