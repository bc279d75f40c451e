/*
 * Binds the RelativeLayout root of the today_pick_header_item layout to a HeaderMenuView. Both
 * inflate overloads end in bind, which looks up that single required view and throws if it is
 * missing.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.menu.HeaderMenuView;

public final class TodayPickHeaderItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final HeaderMenuView headerMenuView;

  public TodayPickHeaderItemBinding(@NonNull RelativeLayout rootView,
      @NonNull HeaderMenuView headerMenuView) {
    this.rootView = rootView;
    this.headerMenuView = headerMenuView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TodayPickHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodayPickHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root, while a non-null parent still sets its
    // layout params. The addView call below does the attaching.
    View root = inflater.inflate(R.layout.today_pick_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodayPickHeaderItemBinding bind(@NonNull View rootView) {
    // id holds the lookup that failed when the block is left early.
    int id;
    // The single lookup must find a HeaderMenuView, and a view of another class under this id
    // fails with ClassCastException.
    missingId: {
      id = R.id.header_menu_view;
      HeaderMenuView headerMenuView = ViewBindings.findChildViewById(rootView, id);
      if (headerMenuView == null) {
        break missingId;
      }

      // This cast requires the layout root to be a RelativeLayout.
      return new TodayPickHeaderItemBinding((RelativeLayout) rootView, headerMenuView);
    }
    // The resource name looked up here is always that of header_menu_view, because it is the only
    // id checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
