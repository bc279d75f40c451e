/*
 * Gives typed access to the views of the cart toolbar control layout, a FrameLayout root holding a
 * header app bar, a search bar area, a content parent and main content frame, a move-to-top button
 * and a footer with a tab bar. inflate creates the root from the layout resource and hands it to
 * bind, which resolves eight children by id one after another. Only when every lookup succeeds is
 * the binding built; otherwise bind throws, naming the first missing id. The fields are final, so
 * a binding keeps referring to the tree it was built from.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.veltevik.R;
import com.veltevik.view.TabBarLayout;
import com.veltevik.view.TmonTabBarView;

public final class ActivityCarttoolbarcontrolBinding implements ViewBinding {
  /**
   * The root returned by getRoot; its type is fixed by the cast in bind.
   */
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentParent;

  @NonNull
  public final TabBarLayout footer;

  @NonNull
  public final AppBarLayout header;

  @NonNull
  public final FrameLayout mainContent;

  @NonNull
  public final TextView martSearchBar;

  @NonNull
  public final RelativeLayout martSearchBarArea;

  @NonNull
  public final ImageButton moveTopBtn;

  @NonNull
  public final TmonTabBarView tabBar;

  public ActivityCarttoolbarcontrolBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout contentParent, @NonNull TabBarLayout footer,
      @NonNull AppBarLayout header, @NonNull FrameLayout mainContent,
      @NonNull TextView martSearchBar, @NonNull RelativeLayout martSearchBarArea,
      @NonNull ImageButton moveTopBtn, @NonNull TmonTabBarView tabBar) {
    this.rootView = rootView;
    this.contentParent = contentParent;
    this.footer = footer;
    this.header = header;
    this.mainContent = mainContent;
    this.martSearchBar = martSearchBar;
    this.martSearchBarArea = martSearchBarArea;
    this.moveTopBtn = moveTopBtn;
    this.tabBar = tabBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarttoolbarcontrolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarttoolbarcontrolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets the root receive parent-based layout
    // parameters, while attaching stays under the caller's flag.
    View root = inflater.inflate(R.layout.activity_carttoolbarcontrol, parent, false);
    // A true flag with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarttoolbarcontrolBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so breaking out of this labelled block leaves it set
    // to the view that was not found; lookups run in the order below, so only the first missing
    // view is reported.
    missingId: {
      id = R.id.content_parent;
      LinearLayout contentParent = ViewBindings.findChildViewById(rootView, id);
      if (contentParent == null) {
        break missingId;
      }

      id = R.id.footer;
      // footer and tab_bar are separate searches from the same root, so tab_bar only has to sit
      // somewhere below the root for bind to succeed.
      TabBarLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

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

      id = R.id.mart_search_bar;
      TextView martSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (martSearchBar == null) {
        break missingId;
      }

      id = R.id.mart_search_bar_area;
      RelativeLayout martSearchBarArea = ViewBindings.findChildViewById(rootView, id);
      if (martSearchBarArea == null) {
        break missingId;
      }

      id = R.id.move_top_btn;
      ImageButton moveTopBtn = ViewBindings.findChildViewById(rootView, id);
      if (moveTopBtn == null) {
        break missingId;
      }

      id = R.id.tab_bar;
      TmonTabBarView tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      // The root is cast, not searched, and must be a FrameLayout or a ClassCastException is
      // thrown.
      return new ActivityCarttoolbarcontrolBinding((FrameLayout) rootView, contentParent, footer,
          header, mainContent, martSearchBar, martSearchBarArea, moveTopBtn, tabBar);
    }
    // The int id is turned into its package-qualified resource name, for example that of
    // mart_search_bar, for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
