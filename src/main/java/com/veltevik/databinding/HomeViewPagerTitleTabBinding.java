/*
 * Gives typed access to the views of one home_view_pager_title_tab layout: three plain dummy
 * views, a tab strip view, the ImageView imageviewNew and the TextView textviewTab. bind resolves
 * the six children by id in a fixed order and builds the binding only when every one is present.
 * Otherwise the first missing id is turned into its resource name and thrown in a
 * NullPointerException. inflate creates the view detached and adds it to the parent only when
 * attachToParent is true.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.R;

public final class HomeViewPagerTitleTabBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * dummyLastRight, dummyLeft, dummyRight and tabStrip are typed only as View, so bind requires
   * nothing of them beyond being found.
   */
  @NonNull
  public final View dummyLastRight;

  @NonNull
  public final View dummyLeft;

  @NonNull
  public final View dummyRight;

  @NonNull
  public final ImageView imageviewNew;

  @NonNull
  public final View tabStrip;

  @NonNull
  public final TextView textviewTab;

  public HomeViewPagerTitleTabBinding(@NonNull RelativeLayout rootView,
      @NonNull View dummyLastRight, @NonNull View dummyLeft, @NonNull View dummyRight,
      @NonNull ImageView imageviewNew, @NonNull View tabStrip, @NonNull TextView textviewTab) {
    this.rootView = rootView;
    this.dummyLastRight = dummyLastRight;
    this.dummyLeft = dummyLeft;
    this.dummyRight = dummyRight;
    this.imageviewNew = imageviewNew;
    this.tabStrip = tabStrip;
    this.textviewTab = textviewTab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeViewPagerTitleTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeViewPagerTitleTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_view_pager_title_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeViewPagerTitleTabBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order, so when several views are missing the error names only the
    // earliest one. For example, dummy_left is reported before tab_strip.
    missingId: {
      id = R.id.dummy_last_right;
      View dummyLastRight = ViewBindings.findChildViewById(rootView, id);
      if (dummyLastRight == null) {
        break missingId;
      }

      id = R.id.dummy_left;
      View dummyLeft = ViewBindings.findChildViewById(rootView, id);
      if (dummyLeft == null) {
        break missingId;
      }

      id = R.id.dummy_right;
      View dummyRight = ViewBindings.findChildViewById(rootView, id);
      if (dummyRight == null) {
        break missingId;
      }

      id = R.id.imageview_new;
      ImageView imageviewNew = ViewBindings.findChildViewById(rootView, id);
      if (imageviewNew == null) {
        break missingId;
      }

      id = R.id.tab_strip;
      View tabStrip = ViewBindings.findChildViewById(rootView, id);
      if (tabStrip == null) {
        break missingId;
      }

      id = R.id.textview_tab;
      TextView textviewTab = ViewBindings.findChildViewById(rootView, id);
      if (textviewTab == null) {
        break missingId;
      }

      // The root cast to RelativeLayout assumes the layout's top element is a RelativeLayout; any
      // other root type fails here with a ClassCastException.
      return new HomeViewPagerTitleTabBinding((RelativeLayout) rootView, dummyLastRight, dummyLeft,
          dummyRight, imageviewNew, tabStrip, textviewTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
