/*
 * Binds the whole-tab banner layer: a frame-layout root holding a looping pager and the count text
 * view. inflate builds the tree and bind resolves the two children by id in order. bind returns a
 * holder of final references, or throws with the resource name of the first missing id.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.LoopViewPager;

public final class BannerWholeTabLayerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LoopViewPager bannerWholeTabLayerSg;

  @NonNull
  public final TextView bannerWholeTabLayerTvCount;

  public BannerWholeTabLayerBinding(@NonNull FrameLayout rootView,
      @NonNull LoopViewPager bannerWholeTabLayerSg,
      @NonNull TextView bannerWholeTabLayerTvCount) {
    this.rootView = rootView;
    this.bannerWholeTabLayerSg = bannerWholeTabLayerSg;
    this.bannerWholeTabLayerTvCount = bannerWholeTabLayerTvCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerWholeTabLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerWholeTabLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, so bind receives the layout's own top view; attaching is done
    // afterwards, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.banner_whole_tab_layer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerWholeTabLayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner_whole_tab_layer_sg;
      LoopViewPager bannerWholeTabLayerSg = ViewBindings.findChildViewById(rootView, id);
      if (bannerWholeTabLayerSg == null) {
        break missingId;
      }

      // Reached only when the pager was found; if this lookup fails, id has already moved to the
      // count id, so the error names it.
      id = R.id.banner_whole_tab_layer_tv_count;
      TextView bannerWholeTabLayerTvCount = ViewBindings.findChildViewById(rootView, id);
      if (bannerWholeTabLayerTvCount == null) {
        break missingId;
      }

      // The root is cast directly, so a root that is not a FrameLayout throws ClassCastException
      // here.
      return new BannerWholeTabLayerBinding((FrameLayout) rootView, bannerWholeTabLayerSg,
          bannerWholeTabLayerTvCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
