/*
 * Gives typed access to the views of the activity_live_detail layout, which has a
 * CoordinatorLayout root. Both inflate overloads build the tree and pass its root to bind, and
 * bind can also wrap a tree inflated elsewhere. bind finds five children by id in a fixed order
 * and throws at the first one that is absent; otherwise it hands them, with the root, to the
 * constructor. An instance only holds these references, and getRoot returns the root it was built
 * on.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.veltevik.R;
import com.veltevik.R;
import com.veltevik.view.navigationBar.SlimNavigationBarView;

public final class ActivityLiveDetailBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout header;

  @NonNull
  public final FrameLayout mainContent;

  @NonNull
  public final ImageButton moveTopBtn;

  @NonNull
  public final CoordinatorLayout rootContainer;

  @NonNull
  public final ImageButton shareBtn;

  @NonNull
  public final SlimNavigationBarView slimNavigationBar;

  /**
   * Assigns without checks, so the non-null fields are guaranteed only on the bind path.
   */
  public ActivityLiveDetailBinding(CoordinatorLayout rootView, AppBarLayout header,
                                   FrameLayout mainContent, ImageButton moveTopBtn,
                                   CoordinatorLayout rootContainer, ImageButton shareBtn,
                                   SlimNavigationBarView slimNavigationBar) {
    this.rootView = rootView;
    this.header = header;
    this.mainContent = mainContent;
    this.moveTopBtn = moveTopBtn;
    this.rootContainer = rootContainer;
    this.shareBtn = shareBtn;
    this.slimNavigationBar = slimNavigationBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for, so the root's
    // layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attaching is done below, and a null
    // parent with attachToParent true fails in addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_live_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveDetailBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the error names the missing view.
    int id;
    missingId: {
      id = R.id.header;
      AppBarLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.main_content;
      FrameLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.move_top_btn;
      ImageButton moveTopBtn = ViewBindings.findChildViewById(rootView, id);
      if (moveTopBtn == null) {
        break missingId;
      }

      // This is not a lookup: rootContainer is the root itself, so it and rootView are one object.
      // A root that is not a CoordinatorLayout throws ClassCastException here, before share_btn is
      // checked.
      CoordinatorLayout rootContainer = (CoordinatorLayout) rootView;

      id = R.id.share_btn;
      ImageButton shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.slim_navigation_bar;
      SlimNavigationBarView slimNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (slimNavigationBar == null) {
        break missingId;
      }

      return new ActivityLiveDetailBinding((CoordinatorLayout) rootView, header, mainContent,
          moveTopBtn, rootContainer, shareBtn, slimNavigationBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
