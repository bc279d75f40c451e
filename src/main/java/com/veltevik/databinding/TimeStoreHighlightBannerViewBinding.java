/*
 * Binds the time_store_highlight_banner_view layout, a RelativeLayout root around one
 * TouchHandleRecyclerView. inflate builds the view tree and calls bind. bind finds
 * banner_recycler_view under the root and throws with its resource name if it is missing. The
 * binding holds only these two references, which stay fixed for its life.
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
import com.veltevik.view.TouchHandleRecyclerView;

public final class TimeStoreHighlightBannerViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TouchHandleRecyclerView bannerRecyclerView;

  public TimeStoreHighlightBannerViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TouchHandleRecyclerView bannerRecyclerView) {
    this.rootView = rootView;
    this.bannerRecyclerView = bannerRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeStoreHighlightBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeStoreHighlightBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the root gets layout parameters from parent but is not
    // yet added. A true attachToParent then needs parent to be non-null.
    View root = inflater.inflate(R.layout.time_store_highlight_banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here after an attach, the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static TimeStoreHighlightBannerViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required child view when it is missing.
    int id;
    missingId: {
      // The only required child, so any missing-view failure names banner_recycler_view.
      id = R.id.banner_recycler_view;
      TouchHandleRecyclerView bannerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerRecyclerView == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout; another type fails at this cast.
      return new TimeStoreHighlightBannerViewBinding((RelativeLayout) rootView, bannerRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
