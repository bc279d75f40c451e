/*
 * Binds a recent-search section made of a heading text view and a RecyclerView. inflate inflates
 * the section and passes the root to bind. bind resolves the list first and then the heading, and
 * either absence ends in a NullPointerException carrying the resource name of the missing id.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class TourRecentFlySearchLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Only the view reference is held; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final TextView themeBannerTitle;

  public TourRecentFlySearchLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView historyList, @NonNull TextView themeBannerTitle) {
    this.rootView = rootView;
    this.historyList = historyList;
    this.themeBannerTitle = themeBannerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourRecentFlySearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourRecentFlySearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params at this point; attaching is deferred to addView below
    // so that bind always receives the inflated root.
    View root = inflater.inflate(R.layout.tour_recent_fly_search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourRecentFlySearchLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.history_list;
      RecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.theme_banner_title;
      TextView themeBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (themeBannerTitle == null) {
        break missingId;
      }

      // Runs only once both lookups succeed; the cast requires the root to be a LinearLayout.
      return new TourRecentFlySearchLayoutBinding((LinearLayout) rootView, historyList,
          themeBannerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
