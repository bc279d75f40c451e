/*
 * Binds a search-history section that pairs a heading text view with a RecyclerView. Both inflate
 * overloads inflate the section and pass its root to bind, which resolves the RecyclerView and
 * then the heading beneath the root. The first absent view stops the binding with a
 * NullPointerException that names its id, so a caller never holds a partly filled binding.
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

public final class TourRecentHotelSearchLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * bind only stores the RecyclerView; setting its adapter and layout manager is left to the
   * caller.
   */
  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final TextView themeBannerTitle;

  public TourRecentHotelSearchLayoutBinding(@NonNull LinearLayout rootView,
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
  public static TourRecentHotelSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourRecentHotelSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflated root, not the parent, is what bind receives; parent is
    // still used for layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.tour_recent_hotel_search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourRecentHotelSearchLayoutBinding bind(@NonNull View rootView) {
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

      return new TourRecentHotelSearchLayoutBinding((LinearLayout) rootView, historyList,
          themeBannerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
